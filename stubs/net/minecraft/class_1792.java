// Stand-in for Minecraft's Item (net.minecraft.class_1792): an id.
package net.minecraft;

public record class_1792(String id) {
}
