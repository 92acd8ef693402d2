// Stand-in for Minecraft's ClickableWidget (net.minecraft.class_339): position, size, message, visible and active.
package net.minecraft;

public abstract class class_339 {
    private int x;
    private int y;
    /**
     * Final here; Minecraft's widgets can be resized.
     */
    protected final int width;
    protected final int height;
    protected class_2561 message;
    public boolean field_22764 = true;
    public boolean field_22763 = true;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public void method_48229(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int method_25364() {
        return height;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 getMessage() {
        return message;
    }

    public abstract void draw(class_332 context);
}
