// Stand-in for Minecraft's ComponentType (net.minecraft.class_9331): the key of an item stack component.
package net.minecraft;

public final class class_9331<T> {
}
