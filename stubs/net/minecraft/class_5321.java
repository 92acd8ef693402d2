// Stand-in for Minecraft's RegistryKey (net.minecraft.class_5321): keys are equal by their id.
package net.minecraft;

public record class_5321<T>(class_2960 id) {
    public class_2960 method_29177() {
        return id;
    }
}
