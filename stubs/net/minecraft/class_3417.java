// Stand-in for Minecraft's SoundEvents (net.minecraft.class_3417).
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_15045 = new class_3414("minecraft:block.beacon.ambient");
    public static final class_3414 field_14956 = new class_3414("minecraft:entity.wither.spawn");
    public static final class_6880<class_3414> field_15152 = new class_6880<>(new class_3414("minecraft:entity.lightning_bolt.thunder"));

    private class_3417() {
    }
}
