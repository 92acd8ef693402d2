// Stand-in for Minecraft's LivingEntity (net.minecraft.class_1309): health, attributes, effects and equipment.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1309 extends class_1297 {
    private final Map<class_6880<?>, class_1324> attributes = new HashMap<>();
    public final List<class_1293> effects = new ArrayList<>();
    public final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    public boolean sleeping;

    public class_1309(class_1299<?> type, class_1937 world, double maxHealth) {
        super(type, world);
        setAttribute(class_5134.field_23716, maxHealth);
        setAttribute(class_5134.field_47760, 1.0);
        this.health = (float) maxHealth;
    }

    protected void setAttribute(class_6880<String> attribute, double base) {
        class_1324 instance = new class_1324();
        instance.method_6192(base);
        attributes.put(attribute, instance);
    }

    public class_1324 method_5996(class_6880<?> attribute) {
        return attributes.get(attribute);
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return (float) method_5996(class_5134.field_23716).method_6201();
    }

    public void method_6033(float health) {
        this.health = class_3532.method_15363(health, 0.0F, method_6063());
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0.0F;
    }

    public boolean method_6113() {
        return sleeping;
    }

    /**
     * Appends every effect, even one of a type already present, while Minecraft merges it into the
     * active effect.
     */
    public boolean method_6092(class_1293 effect) {
        return effects.add(effect);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }
}
