// Stand-in for Minecraft's Difficulty (net.minecraft.class_1267).
package net.minecraft;

public enum class_1267 {
    field_5801,
    EASY,
    NORMAL,
    HARD
}
