// Stand-in for Minecraft's ZombieEntity (net.minecraft.class_1642), with a zombie's base attributes.
package net.minecraft;

public class class_1642 extends class_1588 {
    public class_1642(class_1299<? extends class_1642> type, class_1937 world) {
        super(type, world, 20.0);
        setAttribute(class_5134.field_23719, 0.23);
        setAttribute(class_5134.field_23717, 35.0);
        setAttribute(class_5134.field_23721, 3.0);
    }
}
