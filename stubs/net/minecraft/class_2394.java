// Stand-in for Minecraft's ParticleEffect (net.minecraft.class_2394): particles are only counted.
package net.minecraft;

public class class_2394 {
}
