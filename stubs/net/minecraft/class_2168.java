// Stand-in for Minecraft's ServerCommandSource (net.minecraft.class_2168): keeps the feedback and errors it is given.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3218 world;
    private final class_1297 entity;
    public final List<String> feedback = new ArrayList<>();
    public final List<String> errors = new ArrayList<>();

    public class_2168(MinecraftServer server, class_3218 world, class_1297 entity) {
        this.server = server;
        this.world = world;
        this.entity = entity;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public class_3218 method_9225() {
        return world;
    }

    public class_1297 method_9228() {
        return entity;
    }

    /** A player has their own permission level; the server console, with no entity, has every level. */
    public boolean method_9259(int level) {
        return !(entity instanceof class_3222 player) || player.permissionLevel >= level;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        this.feedback.add(feedback.get().getString());
    }

    public void method_9213(class_2561 error) {
        errors.add(error.getString());
    }
}
