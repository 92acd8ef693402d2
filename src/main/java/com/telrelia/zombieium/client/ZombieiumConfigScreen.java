/*
 * Builds a scrollable settings page of on/off buttons and text fields that edit the object from
 * ZombieiumConfigManager.copyConfig(). It hands that object to ZombieiumConfigManager.setConfig
 * only after every field parses and max spawn distance is not below min. Scrolling widgets go
 * through addScrollWidget, which records each starting position. recalculateScroll finds how far
 * the content can move, and applyScroll shifts and hides widgets by scrollOffset. The two action
 * buttons are added directly, so they stay fixed. Errors land in statusText, and any edit or
 * toggle clears it.
 */
package com.telrelia.zombieium.client;

import com.telrelia.zombieium.config.ZombieiumConfig;
import com.telrelia.zombieium.config.ZombieiumConfigManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ZombieiumConfigScreen extends class_437 {
    /**
     * Base Y of each row before scrolling; from 108 on, rows step by 24 px, so the last row at 396
     * ends at 420, the content bottom recalculateScroll finds.
     */
    private static final int DEFAULT_TOP_ROW_Y = 40;
    private static final int DEFAULT_SECOND_ROW_Y = 66;
    private static final int DEFAULT_DEBUG_ROW_Y = 88;
    private static final int DEFAULT_MIN_FIELD_Y = 108;
    private static final int DEFAULT_MAX_FIELD_Y = 132;
    private static final int DEFAULT_ZOMBIES_FIELD_Y = 156;
    private static final int DEFAULT_INTERVAL_FIELD_Y = 180;
    private static final int DEFAULT_MAX_NEARBY_FIELD_Y = 204;
    private static final int DEFAULT_BOSS_ROW_Y = 228;
    private static final int DEFAULT_BOSS_MIN_NIGHT_Y = 252;
    private static final int DEFAULT_BOSS_BEAM_Y = 276;
    private static final int DEFAULT_BOSS_CHANCE_Y = 300;
    private static final int DEFAULT_BOSS_HEALTH_Y = 324;
    private static final int DEFAULT_BOSS_SPEED_Y = 348;
    private static final int DEFAULT_BOSS_FOLLOW_Y = 372;
    private static final int DEFAULT_BOSS_DAMAGE_Y = 396;
    private static final int DEFAULT_ACTIONS_Y = 240;
    private static final int FIELD_WIDTH = 90;
    private static final int FIELD_LABEL_WIDTH = 170;
    private static final int TOGGLE_WIDTH = 150;

    private final class_437 parent;
    /**
     * Toggles write into this object at once, text fields only inside saveConfig; it is passed to
     * setConfig only when saveConfig succeeds.
     */
    private final ZombieiumConfig workingCopy;

    private class_342 minDistanceField;
    private class_342 maxDistanceField;
    private class_342 zombiesPerCycleField;
    private class_342 spawnIntervalField;
    private class_342 maxNearbyField;
    private class_342 bossMinNightField;
    private class_342 bossBeamDurationField;
    private class_342 bossChanceField;
    private class_342 bossMaxHealthField;
    private class_342 bossSpeedField;
    private class_342 bossFollowRangeField;
    private class_342 bossDamageField;

    private class_2561 statusText = class_2561.method_43473();
    /**
     * Set by Discard so method_25419 closes without calling saveConfig; Save & Back clears it
     * again.
     */
    private boolean discardOnClose;
    private final List<ScrollWidget> scrollWidgets = new ArrayList<>();
    /**
     * Pixels the scrolling widgets are moved up, always kept within 0 to maxScroll by clamp.
     */
    private int scrollOffset;
    private int maxScroll;
    private int actionsY;
    /**
     * contentTopY and actionsY bound the band in which scrolling widgets stay visible.
     */
    private int contentTopY;

    public ZombieiumConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Zombieium Settings"));
        this.parent = parent;
        this.workingCopy = ZombieiumConfigManager.copyConfig();
    }

    @Override
    protected void method_25426() {
        // Example at width 400: centerX 200, left toggles span 44 to 194, right toggles 206 to
        // 356, and fields run from 262 to 352.
        int centerX = this.field_22789 / 2;
        int leftColumnX = centerX - 156;
        int rightColumnX = centerX + 6;
        int fieldX = centerX + 62;
        this.actionsY = this.field_22790 - 28;
        this.contentTopY = 34;
        // Each run resets scroll and empties the list, so only widgets from this run are tracked
        // and moved.
        this.scrollOffset = 0;
        this.maxScroll = 0;
        this.scrollWidgets.clear();

        int topRowY = DEFAULT_TOP_ROW_Y;

        int secondRowY = DEFAULT_SECOND_ROW_Y;
        int debugRowY = DEFAULT_DEBUG_ROW_Y;
        int minFieldY = DEFAULT_MIN_FIELD_Y;
        int maxFieldY = DEFAULT_MAX_FIELD_Y;
        int zombiesFieldY = DEFAULT_ZOMBIES_FIELD_Y;
        int intervalFieldY = DEFAULT_INTERVAL_FIELD_Y;
        int maxNearbyFieldY = DEFAULT_MAX_NEARBY_FIELD_Y;
        int bossRowY = DEFAULT_BOSS_ROW_Y;
        int bossMinNightY = DEFAULT_BOSS_MIN_NIGHT_Y;
        int bossBeamY = DEFAULT_BOSS_BEAM_Y;
        int bossChanceY = DEFAULT_BOSS_CHANCE_Y;
        int bossHealthY = DEFAULT_BOSS_HEALTH_Y;
        int bossSpeedY = DEFAULT_BOSS_SPEED_Y;
        int bossFollowY = DEFAULT_BOSS_FOLLOW_Y;
        int bossDamageY = DEFAULT_BOSS_DAMAGE_Y;

        addScrollWidget(createToggleButton(leftColumnX, topRowY, TOGGLE_WIDTH, "Enabled", () -> workingCopy.enabled, value -> workingCopy.enabled = value));
        addScrollWidget(createToggleButton(rightColumnX, topRowY, TOGGLE_WIDTH, "Overworld only", () -> workingCopy.overworldOnly, value -> workingCopy.overworldOnly = value));
        addScrollWidget(createToggleButton(leftColumnX, secondRowY, TOGGLE_WIDTH, "Skip creative players", () -> workingCopy.skipCreativePlayers, value -> workingCopy.skipCreativePlayers = value));
        addScrollWidget(createToggleButton(rightColumnX, secondRowY, TOGGLE_WIDTH, "Skip spectators", () -> workingCopy.skipSpectators, value -> workingCopy.skipSpectators = value));
        addScrollWidget(createToggleButton(leftColumnX, debugRowY, TOGGLE_WIDTH, "Debug mode", () -> workingCopy.debug, value -> workingCopy.debug = value));

        // Each label shares its field's Y and is placed to the field's left by addScrollLabel.
        addScrollLabel(fieldX, minFieldY, "Min spawn distance");
        minDistanceField = addScrollIntegerField(fieldX, minFieldY, workingCopy.minSpawnDistance);
        addScrollLabel(fieldX, maxFieldY, "Max spawn distance");
        maxDistanceField = addScrollIntegerField(fieldX, maxFieldY, workingCopy.maxSpawnDistance);
        addScrollLabel(fieldX, zombiesFieldY, "Zombies per cycle");
        zombiesPerCycleField = addScrollIntegerField(fieldX, zombiesFieldY, workingCopy.zombiesPerCycle);
        addScrollLabel(fieldX, intervalFieldY, "Spawn interval");
        spawnIntervalField = addScrollIntegerField(fieldX, intervalFieldY, workingCopy.spawnIntervalTicks);
        addScrollLabel(fieldX, maxNearbyFieldY, "Max nearby zombies");
        maxNearbyField = addScrollIntegerField(fieldX, maxNearbyFieldY, workingCopy.maxNearbyZombiesPerPlayer);

        addScrollWidget(createToggleButton(leftColumnX, bossRowY, TOGGLE_WIDTH, "Boss event", () -> workingCopy.enableZombieiumBossEvent, value -> workingCopy.enableZombieiumBossEvent = value));
        addScrollWidget(createToggleButton(rightColumnX, bossRowY, TOGGLE_WIDTH, "Boss chat messages", () -> workingCopy.zombieiumBossChatMessages, value -> workingCopy.zombieiumBossChatMessages = value));

        addScrollLabel(fieldX, bossMinNightY, "Boss min night");
        bossMinNightField = addScrollIntegerField(fieldX, bossMinNightY, workingCopy.minimumNightBeforeZombieiumBoss);
        addScrollLabel(fieldX, bossBeamY, "Beam duration (ticks)");
        bossBeamDurationField = addScrollIntegerField(fieldX, bossBeamY, workingCopy.zombieiumBeamDurationTicks);
        addScrollLabel(fieldX, bossChanceY, "Boss chance (%)");
        // Chance, health and the three multipliers use the decimal field; the rows above accept
        // digits only.
        bossChanceField = addScrollNumberField(fieldX, bossChanceY, workingCopy.zombieiumBossChancePercent);
        addScrollLabel(fieldX, bossHealthY, "Boss max health");
        bossMaxHealthField = addScrollNumberField(fieldX, bossHealthY, workingCopy.zombieiumBossMaxHealth);
        addScrollLabel(fieldX, bossSpeedY, "Boss speed x");
        bossSpeedField = addScrollNumberField(fieldX, bossSpeedY, workingCopy.zombieiumBossSpeedMultiplier);
        addScrollLabel(fieldX, bossFollowY, "Boss follow range x");
        bossFollowRangeField = addScrollNumberField(fieldX, bossFollowY, workingCopy.zombieiumBossFollowRangeMultiplier);
        addScrollLabel(fieldX, bossDamageY, "Boss damage x");
        bossDamageField = addScrollNumberField(fieldX, bossDamageY, workingCopy.zombieiumBossAttackDamageMultiplier);

        // Added directly, not through addScrollWidget, so these buttons keep their place while the
        // rest scrolls.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Save & Back"), button -> saveAndClose())
                .method_46434(centerX - 102, actionsY, 98, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Discard"), button -> discardAndClose())
                .method_46434(centerX + 4, actionsY, 98, 20)
                .method_46431());

        this.method_48265(minDistanceField);
        // maxScroll must be known before applyScroll runs; even at offset 0, applyScroll hides
        // rows that fall below the band on short windows.
        recalculateScroll();
        applyScroll();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        super.method_25394(context, mouseX, mouseY, deltaTicks);
        int centerX = this.field_22789 / 2;
        context.method_27534(this.field_22793, this.field_22785, centerX, 15, 0xFFFFFF);
        // The hint appears only when the height is at least 280 px and sits 18 px above
        // minDistanceField's current Y, so it scrolls with the fields.
        if (this.field_22790 >= 280) {
            context.method_65179(this.field_22793, class_2561.method_43470("These settings control singleplayer and any server where Zombieium is installed."), centerX - 156, minDistanceField.method_46427() - 18, 312, 0xB8B8B8);
        }
        // Drawn only when a message is set, at height minus 36, 8 px above the action row at
        // height minus 28.
        if (!statusText.getString().isEmpty()) {
            context.method_27534(this.field_22793, statusText, centerX, this.field_22790 - 36, 0xFF6B6B);
        }
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // With nothing to scroll the event goes to the parent class; otherwise it is consumed
        // here.
        if (maxScroll <= 0) {
            return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
        }
        int speed = 18;
        // Each unit of vertical amount moves 18 px: at offset 30 with maxScroll 40, an amount of
        // -1 gives 48, clamped to 40.
        scrollOffset = clamp(scrollOffset - (int) Math.round(verticalAmount * speed), 0, maxScroll);
        applyScroll();
        return true;
    }

    @Override
    public void method_25419() {
        // When discarding, saveConfig is skipped; otherwise a failed save returns false and the
        // page stays open showing the error.
        if (discardOnClose || saveConfig()) {
            closeToParent();
        }
    }

    private void closeToParent() {
        // If field_22787 is null nothing happens; otherwise parent is passed to method_1507.
        if (field_22787 != null) {
            field_22787.method_1507(parent);
        }
    }

    private class_342 addScrollIntegerField(int x, int y, int value) {
        class_342 field = new class_342(this.field_22793, x, y, FIELD_WIDTH, 20, class_2561.method_43473());
        field.method_1852(Integer.toString(value));
        field.method_1880(6);
        // Only empty text or all digits passes, so no sign or decimal point can be typed;
        // parseField still rejects empty text on save.
        field.method_1890(text -> text.isEmpty() || text.chars().allMatch(Character::isDigit));
        // Any text change clears an earlier error message.
        field.method_1863(text -> statusText = class_2561.method_43473());
        addScrollWidget(field);
        return field;
    }

    private class_342 addScrollNumberField(int x, int y, double value) {
        class_342 field = new class_342(this.field_22793, x, y, FIELD_WIDTH, 20, class_2561.method_43473());
        field.method_1852(trimTrailingZeros(value));
        field.method_1880(10);
        // Allows digits with at most one dot: "12.5" and "5." pass, "1.2.3" does not.
        field.method_1890(text -> text.isEmpty() || text.matches("\\d*(\\.\\d*)?"));
        field.method_1863(text -> statusText = class_2561.method_43473());
        addScrollWidget(field);
        return field;
    }

    private static String trimTrailingZeros(double value) {
        // Example: 5.0 gives "5.0", loses its trailing zero to "5.", then its dot to "5"; 12.5
        // stays "12.5".
        String text = Double.toString(value);
        if (!text.contains(".")) {
            return text;
        }
        while (text.endsWith("0")) {
            text = text.substring(0, text.length() - 1);
        }
        if (text.endsWith(".")) {
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }

    // Labels are disabled buttons so they scroll together with the fields.
    private void addScrollLabel(int fieldX, int y, String label) {
        // Example: fieldX 262 gives a label from 82 to 252, 10 px left of the field; narrow
        // windows keep the label at x 24 or more.
        int labelX = Math.max(24, fieldX - FIELD_LABEL_WIDTH - 10);
        class_4185 labelWidget = class_4185.method_46430(class_2561.method_43470(label), button -> {
            })
                .method_46434(labelX, y, FIELD_LABEL_WIDTH, 20)
                .method_46431();
        labelWidget.field_22763 = false;
        addScrollWidget(labelWidget);
    }

    private void addScrollWidget(class_339 widget) {
        this.method_37063(widget);
        // The position is captured before any scroll is applied, so applyScroll places each widget
        // at base minus offset rather than adding offsets on top of earlier ones.
        scrollWidgets.add(new ScrollWidget(widget, widget.method_46426(), widget.method_46427()));
    }

    private void recalculateScroll() {
        // Example: the last row's base Y 396 plus 24 gives 420; at height 300 the visible bottom
        // is 272 minus 12, or 260, so maxScroll is 160.
        int contentBottom = contentTopY;
        for (ScrollWidget widget : scrollWidgets) {
            contentBottom = Math.max(contentBottom, widget.baseY + 24);
        }

        // Content that ends above the visible bottom gives maxScroll 0, which turns off wheel
        // scrolling.
        int visibleBottom = actionsY - 12;
        maxScroll = Math.max(0, contentBottom - visibleBottom);
        scrollOffset = clamp(scrollOffset, 0, maxScroll);
    }

    private void applyScroll() {
        for (ScrollWidget widget : scrollWidgets) {
            widget.widget.method_48229(widget.baseX, widget.baseY - scrollOffset);
            // A widget is shown while its bottom edge is at or below contentTopY 34 and its top is
            // no lower than 10 px above the action row.
            widget.widget.field_22764 = widget.baseY - scrollOffset + widget.widget.method_25364() >= contentTopY
                    && widget.baseY - scrollOffset <= actionsY - 10;
        }
    }

    private static int clamp(int value, int min, int max) {
        // When max is below min, min wins; recalculateScroll never produces a negative maxScroll.
        return Math.max(min, Math.min(max, value));
    }

    private class_4185 createToggleButton(int x, int y, int width, String label, BooleanSupplier getter, Consumer<Boolean> setter) {
        // The current value is read when pressed, not cached, so the label and workingCopy stay in
        // step: "Enabled: Off" becomes "Enabled: On".
        return class_4185.method_46430(toggleMessage(label, getter.getAsBoolean()), button -> {
                boolean nextValue = !getter.getAsBoolean();
                setter.accept(nextValue);
                button.method_25355(toggleMessage(label, nextValue));
                statusText = class_2561.method_43473();
            })
            .method_46434(x, y, width, 20)
            .method_46431();
    }

    private class_2561 toggleMessage(String label, boolean value) {
        return class_2561.method_43470(label + ": " + (value ? "On" : "Off"));
    }

    private void saveAndClose() {
        // Goes through method_25419 so the save and its checks run; on failure the page stays
        // open.
        discardOnClose = false;
        method_25419();
    }

    private void discardAndClose() {
        // Closes directly without parsing any field; the flag also makes later calls to
        // method_25419 skip saving.
        discardOnClose = true;
        closeToParent();
    }

    private boolean saveConfig() {
        // Fields are parsed in order and the first failure stops the rest; earlier values stay
        // assigned in workingCopy, but setConfig is not called.
        try {
            workingCopy.minSpawnDistance = parseField(minDistanceField, "Min spawn distance");
            workingCopy.maxSpawnDistance = parseField(maxDistanceField, "Max spawn distance");
            workingCopy.zombiesPerCycle = parseField(zombiesPerCycleField, "Zombies per cycle");
            workingCopy.spawnIntervalTicks = parseField(spawnIntervalField, "Spawn interval");
            workingCopy.maxNearbyZombiesPerPlayer = parseField(maxNearbyField, "Max nearby zombies");
            workingCopy.minimumNightBeforeZombieiumBoss = parseField(bossMinNightField, "Boss min night");
            workingCopy.zombieiumBeamDurationTicks = parseField(bossBeamDurationField, "Beam duration");
            workingCopy.zombieiumBossChancePercent = parseDoubleField(bossChanceField, "Boss chance");
            workingCopy.zombieiumBossMaxHealth = parseDoubleField(bossMaxHealthField, "Boss max health");
            workingCopy.zombieiumBossSpeedMultiplier = parseDoubleField(bossSpeedField, "Boss speed");
            workingCopy.zombieiumBossFollowRangeMultiplier = parseDoubleField(bossFollowRangeField, "Boss follow range");
            workingCopy.zombieiumBossAttackDamageMultiplier = parseDoubleField(bossDamageField, "Boss damage");
        } catch (IllegalArgumentException exception) {
            statusText = class_2561.method_43470(exception.getMessage());
            return false;
        }

        // Equal values pass; min 24 with max 16 fails here and keeps the page open.
        if (workingCopy.maxSpawnDistance < workingCopy.minSpawnDistance) {
            statusText = class_2561.method_43470("Max spawn distance must be greater than or equal to min distance.");
            return false;
        }

        ZombieiumConfigManager.setConfig(workingCopy);
        return true;
    }

    private int parseField(class_342 field, String label) {
        // Text is trimmed and empty input rejected; a NumberFormatException is rethrown with the
        // label so the single catch in saveConfig can show it.
        String value = field.method_1882().trim();
        if (value.isEmpty()) {
            throw new IllegalArgumentException(label + " cannot be empty.");
        }

        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException exception) {
            throw new IllegalArgumentException(label + " must be a whole number.");
        }
    }

    private double parseDoubleField(class_342 field, String label) {
        // "5." parses to 5.0, while a lone "." passes the typing filter but fails here as "must be
        // a number".
        String value = field.method_1882().trim();
        if (value.isEmpty()) {
            throw new IllegalArgumentException(label + " cannot be empty.");
        }

        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException exception) {
            throw new IllegalArgumentException(label + " must be a number.");
        }
    }

    /**
     * Pairs a widget with its position before scrolling, which applyScroll and recalculateScroll
     * read.
     */
    private record ScrollWidget(class_339 widget, int baseX, int baseY) {
    }
}
