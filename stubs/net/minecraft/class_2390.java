// Stand-in for Minecraft's DustParticleEffect (net.minecraft.class_2390).
package net.minecraft;

public class class_2390 extends class_2394 {
    public final int color;
    public final float scale;

    /**
     * Unclamped; Minecraft clamps scale.
     */
    public class_2390(int color, float scale) {
        this.color = color;
        this.scale = scale;
    }
}
