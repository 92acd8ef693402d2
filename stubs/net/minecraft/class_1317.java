// Stand-in for Minecraft's SpawnRestriction (net.minecraft.class_1317): a mob stands on a solid block.
package net.minecraft;

public final class class_1317 {
    private class_1317() {
    }

    public static boolean method_20638(class_1299<?> type, class_3218 world, class_3730 reason, class_2338 pos, class_5819 random) {
        class_2338 below = pos.method_10074();
        return world.method_8320(below).method_26212(world, below);
    }
}
