// Stand-in for Minecraft's SoundEvent (net.minecraft.class_3414): sounds are only counted.
package net.minecraft;

public record class_3414(String id) {
}
