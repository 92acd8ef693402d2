// Stand-in for Minecraft's ServerWorld (net.minecraft.class_3218): a flat world, solid up to y 63 and air above, with no fluids.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;

public class class_3218 extends class_1937 {
    private static final int BOTTOM_Y = -64;
    private static final int TOP_Y = 319;
    private static final int GROUND_TOP_Y = 63;

    private final class_5321<class_1937> key;
    private final class_5819 random = new class_5819();
    private final Map<class_2338, class_2680> placedBlocks = new HashMap<>();
    public final List<class_1297> entities = new ArrayList<>();
    private final List<class_3222> players = new ArrayList<>();
    private long time;
    private long timeOfDay;
    public class_1267 difficulty = class_1267.NORMAL;
    public boolean monsterSpawning = true;
    public int particlesSpawned;
    public int soundsPlayed;

    public class_3218(class_5321<class_1937> key) {
        this.key = key;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public long method_8510() {
        return time;
    }

    /** One tick: the world's time and its time of day both move on by one. */
    public void tick() {
        time++;
        timeOfDay++;
    }

    public long method_8532() {
        return timeOfDay;
    }

    public void setTimeOfDay(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    public boolean method_23886() {
        long time = timeOfDay % 24000L;
        return time >= 13000L && time < 23000L;
    }

    public class_1267 method_8407() {
        return difficulty;
    }

    public boolean method_74962() {
        return monsterSpawning;
    }

    public List<class_3222> method_18456() {
        return players;
    }

    public void addPlayer(class_3222 player) {
        player.world = this;
        players.add(player);
    }

    public class_1657 method_18470(UUID uuid) {
        return players.stream().filter(player -> player.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    public class_1297 method_14190(UUID uuid) {
        return entities.stream().filter(entity -> !entity.method_31481() && entity.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    public <T extends class_1297> List<T> method_18023(class_5575<class_1297, T> filter, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            T match = filter.downcast(entity);
            if (match != null && !entity.method_31481() && entity.method_5829().intersects(box) && predicate.test(match)) {
                found.add(match);
            }
        }
        return found;
    }

    public class_5819 method_8409() {
        return random;
    }

    public class_2680 method_8320(class_2338 pos) {
        class_2680 placed = placedBlocks.get(pos);
        if (placed != null) {
            return placed;
        }
        return (pos.method_10264() <= GROUND_TOP_Y ? class_2246.STONE : class_2246.AIR).method_9564();
    }

    public class_3610 method_8316(class_2338 pos) {
        return class_3610.EMPTY;
    }

    public boolean method_24794(class_2338 pos) {
        return pos.method_10264() >= BOTTOM_Y && pos.method_10264() <= TOP_Y;
    }

    public int method_31607() {
        return BOTTOM_Y;
    }

    public int method_31600() {
        return TOP_Y;
    }

    /**
     * Ignores the heightmap type and scans down for the first non-air block, returning the y above
     * it, so 64 on the flat ground.
     */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        for (int y = TOP_Y; y >= BOTTOM_Y; y--) {
            if (!method_8320(new class_2338(x, y, z)).method_26215()) {
                return y + 1;
            }
        }
        return BOTTOM_Y;
    }

    public class_1266 method_8404(class_2338 pos) {
        return new class_1266();
    }

    /**
     * Looks only at the blocks at the feet and one above, not the whole bounding box.
     */
    public boolean method_17892(class_1297 entity) {
        class_2338 feet = entity.method_24515();
        class_2338 head = feet.method_10084();
        return !method_8320(feet).method_26212(this, feet) && !method_8320(head).method_26212(this, head);
    }

    /**
     * Always adds and reports success, with no check for an entity already present.
     */
    public boolean method_8649(class_1297 entity) {
        entity.world = this;
        entities.add(entity);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
        return true;
    }

    /**
     * The flags are ignored, and no neighbour updates run.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        placedBlocks.put(new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260()), state);
        return true;
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        soundsPlayed++;
    }

    /**
     * Returns the particle count, while Minecraft returns how many players were sent the
     * particles.
     */
    public int method_65096(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particlesSpawned += count;
        return count;
    }
}
