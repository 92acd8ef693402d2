// Stand-in for Minecraft's StatusEffectInstance (net.minecraft.class_1293).
package net.minecraft;

public record class_1293(class_6880<String> effect, int duration, int amplifier, boolean ambient, boolean visible) {
}
