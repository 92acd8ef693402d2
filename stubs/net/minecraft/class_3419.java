// Stand-in for Minecraft's SoundCategory (net.minecraft.class_3419).
package net.minecraft;

public enum class_3419 {
    field_15251
}
