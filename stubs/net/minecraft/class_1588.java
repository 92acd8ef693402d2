// Stand-in for Minecraft's HostileEntity (net.minecraft.class_1588); also the host's other hostile mob.
package net.minecraft;

public class class_1588 extends class_1308 {
    public class_1588(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    protected class_1588(class_1299<?> type, class_1937 world, double maxHealth) {
        super(type, world, maxHealth);
    }
}
