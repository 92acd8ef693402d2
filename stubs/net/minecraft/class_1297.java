// Stand-in for Minecraft's Entity (net.minecraft.class_1297): type, world, position, name and removal.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final class_1299<?> type;
    public class_1937 world;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private boolean removed;
    private class_2561 customName;
    public boolean customNameVisible;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public int method_31477() {
        return class_3532.method_15357(x);
    }

    public int method_31478() {
        return class_3532.method_15357(y);
    }

    public int method_31479() {
        return class_3532.method_15357(z);
    }

    public class_2338 method_24515() {
        return new class_2338(method_31477(), method_31478(), method_31479());
    }

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Yaw and pitch are ignored here, while Minecraft's entity also stores them.
     */
    public void method_5725(class_2338 pos, float yaw, float pitch) {
        setPosition(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
    }

    /** Every entity here is 0.6 wide and 1.8 tall. */
    public class_238 method_5829() {
        return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean method_31481() {
        return removed;
    }

    public void method_31472() {
        removed = true;
    }

    public UUID method_5667() {
        return uuid;
    }

    /** An entity loaded back from its chunk is a new object with the UUID it was saved with. */
    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public class_2561 method_5477() {
        return customName != null ? customName : class_2561.method_43470(type.name);
    }

    /**
     * Gives the plain name, without the team colour and hover text Minecraft adds.
     */
    public class_2561 method_5476() {
        return method_5477();
    }

    public void method_5665(class_2561 name) {
        this.customName = name;
    }

    public void method_5880(boolean visible) {
        this.customNameVisible = visible;
    }
}
