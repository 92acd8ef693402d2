// Stand-in for Minecraft's TextRenderer (net.minecraft.class_327): text is drawn as plain lines.
package net.minecraft;

public class class_327 {
}
