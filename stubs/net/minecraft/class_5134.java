// Stand-in for Minecraft's EntityAttributes (net.minecraft.class_5134), under its runtime field names alone, as in a real runtime.
package net.minecraft;

public final class class_5134 {
    public static final class_6880<String> field_23716 = new class_6880<>("minecraft:max_health");
    public static final class_6880<String> field_23719 = new class_6880<>("minecraft:movement_speed");
    public static final class_6880<String> field_23717 = new class_6880<>("minecraft:follow_range");
    public static final class_6880<String> field_23721 = new class_6880<>("minecraft:attack_damage");
    public static final class_6880<String> field_47760 = new class_6880<>("minecraft:scale");

    private class_5134() {
    }
}
