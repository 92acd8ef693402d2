// Stand-in for Minecraft's Heightmap (net.minecraft.class_2902) and its Type.
package net.minecraft;

public final class class_2902 {
    private class_2902() {
    }

    public enum class_2903 {
        field_13203
    }
}
