// Stand-in for Minecraft's ServerPlayerEntity (net.minecraft.class_3222): keeps what it is sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

public class class_3222 extends class_1657 {
    private final String name;
    public final List<String> messages = new ArrayList<>();
    public final Set<class_3213> bossBars = new HashSet<>();
    public int permissionLevel;
    public Consumer<String> onMessage = message -> {
    };

    public class_3222(class_3218 world, String name) {
        super(class_1299.PLAYER, world);
        this.name = name;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    /**
     * Records the text and passes it to onMessage instead of sending it to a client.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message.getString());
        onMessage.accept(message.getString());
    }
}
