// Stand-in for Minecraft's RegistryEntry (net.minecraft.class_6880): a direct entry holding its value.
package net.minecraft;

public record class_6880<T>(T comp_349) {
}
