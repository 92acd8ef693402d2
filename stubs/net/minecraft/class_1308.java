// Stand-in for Minecraft's MobEntity (net.minecraft.class_1308); also the host's passive mob.
package net.minecraft;

public class class_1308 extends class_1309 {
    public boolean persistent;
    public boolean canPickUpLoot = true;

    public class_1308(class_1299<?> type, class_1937 world) {
        this(type, world, 20.0);
    }

    protected class_1308(class_1299<?> type, class_1937 world, double maxHealth) {
        super(type, world, maxHealth);
    }

    /** No equipment or variants are rolled here. */
    public Object method_5943(class_3218 world, class_1266 difficulty, class_3730 reason, Object data) {
        return data;
    }

    /** A mob has no spawn preference of its own beyond its spawn restriction. */
    public boolean method_5979(class_3218 world, class_3730 reason) {
        return true;
    }

    public void method_5971() {
        persistent = true;
    }

    public void method_5952(boolean canPickUpLoot) {
        this.canPickUpLoot = canPickUpLoot;
    }
}
