// Stand-in for Minecraft's LocalDifficulty (net.minecraft.class_1266): the mod only hands it on.
package net.minecraft;

public class class_1266 {
}
