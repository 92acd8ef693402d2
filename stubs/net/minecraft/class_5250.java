// Stand-in for Minecraft's MutableText (net.minecraft.class_5250): a literal with its formatting.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String text;
    public class_124 formatting;

    class_5250(String text) {
        this.text = text;
    }

    /**
     * Replaces any earlier formatting, whereas Minecraft merges each one into the existing style.
     */
    public class_5250 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    @Override
    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
