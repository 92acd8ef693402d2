// Stand-in for Minecraft's TextFieldWidget (net.minecraft.class_342): text kept to its predicate and length; drawn as {text}.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Predicate;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private Predicate<String> predicate = text -> true;
    private Consumer<String> changedListener = text -> {
    };

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1852(String text) {
        if (!predicate.test(text)) {
            return;
        }
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        changedListener.accept(this.text);
    }

    /**
     * Only stores the new limit, whereas Minecraft's setMaxLength also cuts text already past it
     * and notifies the change listener.
     */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1890(Predicate<String> predicate) {
        this.predicate = predicate;
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    public String method_1882() {
        return text;
    }

    @Override
    public void draw(class_332 context) {
        context.drawText("{" + text + "}", method_46426(), method_46427());
    }
}
