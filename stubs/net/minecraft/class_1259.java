// Stand-in for Minecraft's BossBar (net.minecraft.class_1259): name, fill, colour and style.
package net.minecraft;

public abstract class class_1259 {
    public class_2561 name;
    public float percent = 1.0F;
    public final class_1260 color;
    public final class_1261 style;
    public boolean darkenSky;

    /**
     * Minecraft's BossBar constructor also takes a UUID; this one has none.
     */
    protected class_1259(class_2561 name, class_1260 color, class_1261 style) {
        this.name = name;
        this.color = color;
        this.style = style;
    }

    public void method_5413(class_2561 name) {
        this.name = name;
    }

    public void method_5408(float percent) {
        this.percent = percent;
    }

    public class_1259 method_5406(boolean darkenSky) {
        this.darkenSky = darkenSky;
        return this;
    }

    public enum class_1260 {
        field_5784
    }

    public enum class_1261 {
        field_5795
    }
}
