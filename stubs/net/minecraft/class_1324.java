// Stand-in for Minecraft's EntityAttributeInstance (net.minecraft.class_1324): a base value, no modifiers.
package net.minecraft;

public class class_1324 {
    private double baseValue;

    public void method_6192(double baseValue) {
        this.baseValue = baseValue;
    }

    public double method_6201() {
        return baseValue;
    }
}
