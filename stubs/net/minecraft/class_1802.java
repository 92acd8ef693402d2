// Stand-in for Minecraft's Items (net.minecraft.class_1802): the items the mod hands out.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_17502 = new class_1792("minecraft:red_tulip");
    public static final class_1792 field_8360 = new class_1792("minecraft:written_book");
    public static final class_1792 field_22027 = new class_1792("minecraft:netherite_helmet");

    private class_1802() {
    }
}
