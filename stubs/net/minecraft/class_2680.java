// Stand-in for Minecraft's BlockState (net.minecraft.class_2680).
package net.minecraft;

public class class_2680 {
    public final String id;
    private final boolean air;
    private final boolean solid;

    class_2680(String id, boolean air, boolean solid) {
        this.id = id;
        this.air = air;
        this.solid = solid;
    }

    public boolean method_26215() {
        return air;
    }

    /**
     * Ignores world and pos and returns the fixed flag.
     */
    public boolean method_26212(class_1937 world, class_2338 pos) {
        return solid;
    }
}
