// Stand-in for Minecraft's EntityType (net.minecraft.class_1299): an id, a name and a factory.
package net.minecraft;

import java.util.function.BiFunction;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1642> field_6051 = new class_1299<>("zombie", "Zombie", class_1642::new);
    public static final class_1299<class_1528> WITHER = new class_1299<>("wither", "Wither", class_1528::new);
    public static final class_1299<class_1588> CREEPER = new class_1299<>("creeper", "Creeper", class_1588::new);
    public static final class_1299<class_1308> PIG = new class_1299<>("pig", "Pig", class_1308::new);
    public static final class_1299<class_3222> PLAYER = new class_1299<>("player", "Player", null);
    public static final class_1299<class_1542> ITEM = new class_1299<>("item", "Item", null);

    private final class_2960 id;
    public final String name;
    private final BiFunction<class_1299<T>, class_1937, T> factory;

    private class_1299(String path, String name, BiFunction<class_1299<T>, class_1937, T> factory) {
        this.id = new class_2960("minecraft", path);
        this.name = name;
        this.factory = factory;
    }

    /**
     * PLAYER and ITEM have a null factory here, so this throws NullPointerException; Minecraft
     * returns null for a player and an item entity for an item.
     */
    public T method_5883(class_1937 world, class_3730 reason) {
        return factory.apply(this, world);
    }

    public static class_2960 method_5890(class_1299<?> type) {
        return type.id;
    }
}
