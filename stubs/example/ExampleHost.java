// Example host, a stand-in for the Fabric loader, the Minecraft server and the client: it starts the mod's
// entrypoints from fabric.mod.json and drives the server and the config screen from lines on standard input.
package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_3730;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_9302;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

public final class ExampleHost {
    private static final Map<String, class_1299<?>> KINDS = Map.of(
            "zombie", class_1299.field_6051, "wither", class_1299.WITHER, "creeper", class_1299.CREEPER, "pig", class_1299.PIG);

    public final MinecraftServer server = new MinecraftServer();
    public final class_3218 overworld = new class_3218(class_1937.field_25179);
    public final class_3218 nether = new class_3218(class_1937.NETHER);
    /** An operator (permission level 4) in survival. */
    public final class_3222 player = new class_3222(overworld, "Player");
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    public final class_310 client = new class_310(400, 240);
    private final ModMenuApi modMenu;

    /** The server side: both worlds, the player at 0.5 64 0.5, and the commands registered. */
    public ExampleHost(ModMenuApi modMenu) {
        this.modMenu = modMenu;
        server.addWorld(overworld);
        server.addWorld(nether);
        player.setPosition(0.5, 64.0, 0.5);
        player.permissionLevel = 4;
        overworld.addPlayer(player);
        // Listeners receive null registry access and environment, where Fabric API passes real
        // objects.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
    }

    /** The loader: calls onInitialize() on each main entrypoint and returns the modmenu entrypoint. */
    public static ModMenuApi loadMod(Path gameDir) throws Exception {
        FabricLoader.getInstance().setGameDir(gameDir);
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Each entry must be a plain class name with a no-argument constructor; Fabric also
        // accepts Class::member references and entries that name a language adapter.
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(main.getAsString())).onInitialize();
        }
        // Only the first modmenu entry is created; Fabric hands out every entrypoint listed under
        // a key.
        return (ModMenuApi) create(entrypoints.getAsJsonArray("modmenu").get(0).getAsString());
    }

    private static Object create(String className) throws Exception {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    /** Runs a command as the player; its feedback and errors stay on the returned source. */
    public class_2168 command(String command) {
        class_2168 source = new class_2168(server, overworld, player);
        try {
            dispatcher.execute(command.substring(1), source);
        } catch (CommandSyntaxException exception) {
            source.method_9213(class_2561.method_43470(exception.getMessage()));
        }
        return source;
    }

    public void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            server.tick();
        }
    }

    public class_1297 summon(String kind) {
        class_1297 entity = KINDS.get(kind).method_5883(overworld, class_3730.field_16467);
        entity.setPosition(player.method_23317() + 3.0, player.method_23318(), player.method_23321());
        overworld.method_8649(entity);
        return entity;
    }

    /** The living entities of that name in the overworld. */
    public List<class_1309> living(String name) {
        return overworld.entities.stream()
                .filter(entity -> entity instanceof class_1309 && entity.method_5805() && entity.method_5477().getString().equals(name))
                .map(class_1309.class::cast)
                .toList();
    }

    /** Opens the config screen as Mod Menu does. */
    public class_437 openConfig() {
        // Mod Menu passes its mod list screen as the parent, where this host passes null.
        client.method_1507(modMenu.getModConfigScreenFactory().create(null));
        return client.currentScreen;
    }

    public class_342 textField(int number) {
        return (class_342) client.currentScreen.children.stream().filter(class_342.class::isInstance).skip(number - 1L).findFirst().orElseThrow();
    }

    public void click(String label) {
        for (class_339 widget : client.currentScreen.children) {
            if (widget instanceof class_4185 button && button.getMessage().getString().startsWith(label)) {
                button.press();
                return;
            }
        }
    }

    public String screenText() {
        if (client.currentScreen == null) {
            return "The screen closed.\n";
        }
        class_332 context = new class_332();
        client.currentScreen.method_25394(context, 0, 0, 0.0F);
        return context.toString();
    }

    public String handle(String line) {
        String[] words = line.split("\\s+", 3);
        StringBuilder out = new StringBuilder();
        switch (words[0]) {
            case "tick" -> tick(Integer.parseInt(words[1]));
            case "time" -> overworld.setTimeOfDay(Long.parseLong(words[1]));
            case "summon" -> {
                class_1297 entity = summon(words[1]);
                out.append("Summoned ").append(describe(entity)).append(entity.method_31481() ? ", removed as it loaded\n" : "\n");
            }
            case "kill" -> living(line.substring(5)).forEach(entity -> entity.method_6033(0.0F));
            case "list" -> overworld.entities.stream().filter(entity -> !entity.method_31481())
                    .forEach(entity -> out.append(describe(entity)).append('\n'));
            case "config" -> {
                openConfig();
                out.append(screenText());
            }
            case "type" -> {
                textField(Integer.parseInt(words[1])).method_1852(words.length > 2 ? words[2] : "");
                out.append(screenText());
            }
            case "click" -> {
                click(line.substring(6));
                out.append(screenText());
            }
            case "scroll" -> {
                client.currentScreen.method_25401(200.0, 120.0, 0.0, Double.parseDouble(words[1]));
                out.append(screenText());
            }
            default -> {
                if (!line.startsWith("/")) {
                    return "Unknown input: " + line + "\n";
                }
                class_2168 source = command(line);
                source.feedback.forEach(text -> out.append(text).append('\n'));
                source.errors.forEach(text -> out.append("ERROR: ").append(text).append('\n'));
            }
        }
        return out.toString();
    }

    private String describe(class_1297 entity) {
        String text = String.format("%s %s at %s, %.1f blocks away", class_1299.method_5890(entity.method_5864()), entity.method_5477().getString(),
                entity.method_24515(), Math.hypot(entity.method_23317() - player.method_23317(), entity.method_23321() - player.method_23321()));
        if (entity instanceof class_1309 living) {
            text += String.format(", health %.1f/%.1f", living.method_6032(), living.method_6063());
        }
        if (entity instanceof class_1542 item) {
            text += ", item " + item.stack.item.id();
            class_9302 book = item.stack.get(class_9334.field_49606);
            if (book != null) {
                text += " \"" + book.title().raw() + "\" by " + book.author() + ": " + book.pages().stream().map(page -> page.raw().getString()).toList();
            }
        }
        return text;
    }

    public static void main(String[] args) throws Exception {
        ExampleHost host = new ExampleHost(loadMod(Path.of("run")));
        host.player.onMessage = message -> System.out.println("[chat] " + message);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (!line.isBlank()) {
                System.out.println("> " + line.trim());
                System.out.print(host.handle(line.trim()));
            }
        }
    }
}
