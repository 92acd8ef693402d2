// Stand-in for Minecraft's MinecraftClient (net.minecraft.class_310): the current screen at the window's size.
package net.minecraft;

public class class_310 {
    public final class_327 textRenderer = new class_327();
    private final int width;
    private final int height;
    public class_437 currentScreen;

    public class_310(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) {
            screen.init(this, width, height);
        }
    }
}
