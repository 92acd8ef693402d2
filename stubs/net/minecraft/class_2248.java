// Stand-in for Minecraft's Block (net.minecraft.class_2248): an id, whether it is air and whether it is solid.
package net.minecraft;

public class class_2248 {
    private final class_2680 defaultState;

    public class_2248(String id, boolean air, boolean solid) {
        this.defaultState = new class_2680(id, air, solid);
    }

    public class_2680 method_9564() {
        return defaultState;
    }
}
