// Stand-in for Minecraft's Blocks (net.minecraft.class_2246): fire for the mod, air and stone for the flat world.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 AIR = new class_2248("minecraft:air", true, false);
    public static final class_2248 STONE = new class_2248("minecraft:stone", false, true);
    public static final class_2248 field_10036 = new class_2248("minecraft:fire", false, false);

    private class_2246() {
    }
}
