// Stand-in for Minecraft's DrawContext (net.minecraft.class_332): writes what is drawn as text, one line a row.
package net.minecraft;

import java.util.Map;
import java.util.TreeMap;

public class class_332 {
    private final Map<Integer, Map<Integer, String>> rows = new TreeMap<>();

    public void drawText(String text, int x, int y) {
        rows.computeIfAbsent(y, row -> new TreeMap<>()).merge(x, text, (left, right) -> left + " " + right);
    }

    /**
     * Places the text at centerX itself, not centred on it, and ignores the colour.
     */
    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        drawText(text.getString(), centerX, y);
    }

    public void method_65179(class_327 renderer, class_2561 text, int x, int y, int width, int color) {
        drawText(text.getString(), x, y);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        rows.forEach((y, row) -> out.append(String.format("%4d  %s%n", y, String.join("   ", row.values()))));
        return out.toString();
    }
}
