// Stand-in for Minecraft's PlayerEntity (net.minecraft.class_1657): game mode flags.
package net.minecraft;

public class class_1657 extends class_1309 {
    /**
     * Set directly here, while Minecraft derives both from the game mode.
     */
    public boolean spectator;
    public boolean creative;

    public class_1657(class_1299<?> type, class_1937 world) {
        super(type, world, 20.0);
    }

    public boolean method_7325() {
        return spectator;
    }

    public boolean method_68878() {
        return creative;
    }
}
