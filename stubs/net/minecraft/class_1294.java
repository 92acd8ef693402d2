// Stand-in for Minecraft's StatusEffects (net.minecraft.class_1294).
package net.minecraft;

public final class class_1294 {
    public static final class_6880<String> field_5918 = new class_6880<>("minecraft:fire_resistance");

    private class_1294() {
    }
}
