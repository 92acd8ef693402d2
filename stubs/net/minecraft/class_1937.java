// Stand-in for Minecraft's World (net.minecraft.class_1937): the keys of the worlds the host builds.
package net.minecraft;

public abstract class class_1937 {
    public static final class_5321<class_1937> field_25179 = new class_5321<>(new class_2960("minecraft", "overworld"));
    public static final class_5321<class_1937> NETHER = new class_5321<>(new class_2960("minecraft", "the_nether"));
}
