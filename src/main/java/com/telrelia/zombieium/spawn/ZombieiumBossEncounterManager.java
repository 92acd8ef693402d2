/*
 * Runs a per-world boss encounter that starts at most once per night: each tick call walks every
 * server world, and from midnight on it makes one random roll that may mark an eligible player
 * with a beam. The beam counts down once per tickWorld call; at zero a boss is placed near the
 * marked player and followed with a boss bar until it dies and drops loot, or until forceEnd or
 * disabling removes it. All progress lives in EncounterState objects in a static map keyed by
 * world, which forceStart, forceEnd and getEncounterInfo read and change alongside the tick path.
 */
package com.telrelia.zombieium.spawn;

import com.telrelia.zombieium.Zombieium;
import com.telrelia.zombieium.config.ZombieiumConfig;
import com.telrelia.zombieium.config.ZombieiumConfigManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1259;
import net.minecraft.class_1267;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1324;
import net.minecraft.class_1542;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_9262;
import net.minecraft.class_9302;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

public final class ZombieiumBossEncounterManager {
    /**
     * Time of day within the 24000-tick cycle from which the nightly roll may happen; world time
     * 42000 gives 42000 % 24000 = 18000, so night 2 may roll at that point.
     */
    private static final long MIDNIGHT_TICK = 18_000L;
    /**
     * Random ring positions tried around the player before the fallback to the block above the
     * player.
     */
    private static final int BOSS_SPAWN_ATTEMPTS = 16;
    /**
     * Largest offset below and above the player's Y in the per-column search; offsets 0 to 6 give
     * 13 heights per column.
     */
    private static final int BOSS_VERTICAL_SEARCH_RANGE = 6;
    private static final class_2394 RED_BEAM_PARTICLE = new class_2390(0xFF3030, 1.5F);
    /**
     * One EncounterState per world key, created lazily by getState; the shown code never removes
     * entries.
     */
    private static final Map<String, EncounterState> STATES = new HashMap<>();

    private ZombieiumBossEncounterManager() {
    }

    /**
     * The config is read once per call, so every world in the same call sees the same settings.
     */
    public static void tick(MinecraftServer server) {
        ZombieiumConfig config = ZombieiumConfigManager.getConfig();
        for (class_3218 world : server.method_3738()) {
            tickWorld(world, config);
        }
    }

    /**
     * Skips the midnight, chance and minimum-night checks, but still needs canStartEncounter and
     * no active encounter; a preferred player is used only if eligible.
     */
    public static boolean forceStart(class_3218 world, class_3222 preferredPlayer) {
        ZombieiumConfig config = ZombieiumConfigManager.getConfig();
        if (!canStartEncounter(world, config)) {
            return false;
        }

        EncounterState state = getState(world);
        if (hasActiveEncounter(state)) {
            return false;
        }

        class_3222 targetPlayer = pickTargetPlayer(world, config, preferredPlayer);
        if (targetPlayer == null) {
            return false;
        }

        startBeam(world, targetPlayer, state, getNightNumber(world), config);
        // Marking the night as rolled keeps the natural roll later this night from starting a
        // second encounter once this one ends.
        state.lastRolledNight = getNightNumber(world);
        return true;
    }

    /**
     * Returns false when the world has no state yet or nothing is active; otherwise the live boss
     * is removed and the fade message is sent.
     */
    public static boolean forceEnd(class_3218 world) {
        EncounterState state = STATES.get(getWorldKey(world));
        if (state == null || !hasActiveEncounter(state)) {
            return false;
        }

        endEncounter(world, state, ZombieiumConfigManager.getConfig(), true, true);
        return true;
    }

    private static void tickWorld(class_3218 world, ZombieiumConfig config) {
        EncounterState state = getState(world);
        // While disabled, every tick runs the teardown silently, removing a live boss and any
        // beam.
        if (!config.enabled) {
            endEncounter(world, state, config, true, false);
            return;
        }

        // Beam and boss advance before the start gate, so an encounter under way keeps running
        // even if canStartEncounter later turns false.
        tickBeam(world, state, config);
        tickBoss(world, state, config);

        if (!canStartEncounter(world, config)) {
            return;
        }

        long nightNumber = getNightNumber(world);
        long timeOfDay = world.method_8532() % 24000L;
        // Once lastRolledNight holds this night, later ticks return here, so each night gets one
        // roll at most.
        if (timeOfDay < MIDNIGHT_TICK || state.lastRolledNight == nightNumber) {
            return;
        }

        // The night is recorded before the active, minimum-night and chance checks, so a night
        // skipped by any of them is not retried.
        state.lastRolledNight = nightNumber;
        if (hasActiveEncounter(state) || nightNumber < config.minimumNightBeforeZombieiumBoss) {
            return;
        }

        // The random draw is scaled by 100, and the roll passes only when the result is below
        // zombieiumBossChancePercent.
        if (world.method_8409().method_43058() * 100.0 >= config.zombieiumBossChancePercent) {
            return;
        }

        // With no eligible player the night is already used up and no beam starts.
        class_3222 targetPlayer = pickTargetPlayer(world, config, null);
        if (targetPlayer != null) {
            startBeam(world, targetPlayer, state, nightNumber, config);
        }
    }

    private static void tickBeam(class_3218 world, EncounterState state, ZombieiumConfig config) {
        if (state.beamTicksRemaining <= 0) {
            return;
        }

        // The marked player is looked up by UUID in this world only; if they are gone or no longer
        // eligible the beam stops and no boss comes.
        class_3222 targetPlayer = state.markedPlayerUuid == null ? null : world.method_18470(state.markedPlayerUuid) instanceof class_3222 serverPlayer ? serverPlayer : null;
        if (targetPlayer == null || !isEligibleTarget(targetPlayer, config)) {
            clearBeamState(state);
            return;
        }

        spawnBeamParticles(world, targetPlayer);

        // Plays on the first beam tick and whenever the remaining count is a multiple of 20; with
        // a 90-tick beam that is at 90, 80, … 20, and never at 0 since the decrement comes after.
        if (state.beamTicksRemaining == config.zombieiumBeamDurationTicks || state.beamTicksRemaining % 20 == 0) {
            world.method_8396(null, targetPlayer.method_24515(), class_3417.field_15045, class_3419.field_15251, 0.9F, 0.55F);
        }

        state.beamTicksRemaining--;
        // The boss spawns on the tick the counter reaches zero, using the player's position at
        // that moment.
        if (state.beamTicksRemaining <= 0) {
            spawnBoss(world, targetPlayer, state, config);
        }
    }

    private static void tickBoss(class_3218 world, EncounterState state, ZombieiumConfig config) {
        // When a held boss has died, the loot drops at its last position and the fall is announced
        // once. A boss removed with health left was unloaded or changed dimension: it is held
        // again by UUID once it is back in this world. endEncounter clears bossEntity first, so
        // forced ends and disabling drop nothing.
        if (!isBossAlive(state)) {
            if (state.bossBar != null) {
                state.bossBar.method_14094();
                state.bossBar = null;
            }
            if (state.bossEntity != null && state.bossEntity.method_6032() > 0.0F) {
                if (world.method_14190(state.bossEntity.method_5667()) instanceof class_1642 returnedBoss) {
                    state.bossEntity = returnedBoss;
                }
            } else if (state.bossEntity != null) {
                dropBossDeathLoot(world, state.bossEntity);
                if (config.zombieiumBossChatMessages) {
                    broadcast(world, "Zombieium has fallen.");
                }
                state.bossEntity = null;
                state.activeNightNumber = 0L;
            }
            return;
        }

        // The bar is created lazily on the first tick the boss is alive, and dropped again in the
        // branch above once it is not.
        if (state.bossBar == null) {
            state.bossBar = new class_3213(class_2561.method_43470("Zombieium").method_27692(class_124.field_1061), class_1259.class_1260.field_5784, class_1259.class_1261.field_5795);
            state.bossBar.method_5406(true);
        }

        state.bossBar.method_5413(state.bossEntity.method_5476());
        // Health over max health, clamped to 0..1; 150 of 300 shows 0.5.
        state.bossBar.method_5408(class_3532.method_15363(state.bossEntity.method_6032() / state.bossEntity.method_6063(), 0.0F, 1.0F));
        // The bar is reset and then given every player currently in this world, so the viewer list
        // follows who is in the world each tick.
        state.bossBar.method_14094();
        for (class_3222 player : world.method_18456()) {
            state.bossBar.method_14088(player);
        }
    }

    /**
     * Does not check for an active encounter; every caller does that first. lastMarkedPlayerName
     * outlives the beam so getEncounterInfo can still report it.
     */
    private static void startBeam(class_3218 world, class_3222 targetPlayer, EncounterState state, long nightNumber, ZombieiumConfig config) {
        state.markedPlayerUuid = targetPlayer.method_5667();
        state.lastMarkedPlayerName = targetPlayer.method_5477().getString();
        state.beamTicksRemaining = config.zombieiumBeamDurationTicks;
        state.activeNightNumber = nightNumber;

        if (config.zombieiumBossChatMessages) {
            broadcast(world, "end is here , go to open land");
            broadcast(world, "A red beam marks " + targetPlayer.method_5477().getString() + "...");
        }

        if (config.debug) {
            Zombieium.LOGGER.info(
                    "Zombieium debug: boss beam started for {} at {} {} {}",
                    targetPlayer.method_5477().getString(),
                    targetPlayer.method_31477(),
                    targetPlayer.method_31478(),
                    targetPlayer.method_31479()
            );
        }
    }

    /**
     * Stacks particle bursts 1.5 blocks apart from one block above the player, or above the world
     * bottom, up to one above maxY; with minY 65 and maxY 321 that is 171 bursts at y = 65, 66.5,
     * … 320.
     */
    private static void spawnBeamParticles(class_3218 world, class_3222 player) {
        double x = player.method_23317();
        double z = player.method_23321();
        double minY = Math.max(world.method_31607() + 1.0, player.method_23318() + 1.0);
        double maxY = world.method_31600() + 1.0;

        for (double y = minY; y <= maxY; y += 1.5) {
            world.method_65096(RED_BEAM_PARTICLE, x, y, z, 10, 0.12, 0.06, 0.12, 0.0);
        }
        world.method_65096(class_2398.field_11251, x, player.method_23318() + 0.1, z, 8, 0.25, 0.08, 0.25, 0.01);
    }

    /**
     * Every failure path clears the beam and ends the encounter with no boss and no message; the
     * night is already used, so nothing retries.
     */
    private static void spawnBoss(class_3218 world, class_3222 targetPlayer, EncounterState state, ZombieiumConfig config) {
        class_2338 spawnPos = findBossSpawnPosition(world, targetPlayer);
        if (spawnPos == null) {
            clearBeamState(state);
            if (config.debug) {
                Zombieium.LOGGER.info("Zombieium debug: failed to find boss spawn position near {}", targetPlayer.method_5477().getString());
            }
            return;
        }

        class_1642 boss = class_1299.field_6051.method_5883(world, class_3730.field_16467);
        if (boss == null) {
            clearBeamState(state);
            return;
        }

        // Effects, fire and the moon message come before the spawn checks below, so a failed add
        // still leaves them with no boss.
        triggerArrivalEffects(world, spawnPos, config);
        // The boss faces a random direction between 0 and 360 degrees.
        boss.method_5725(spawnPos, world.method_8409().method_43057() * 360.0F, 0.0F);
        boss.method_5943(world, world.method_8404(spawnPos), class_3730.field_16467, null);
        configureBossZombie(boss, config);

        // Both checks must succeed before the boss is tracked; if either fails the boss is not
        // tracked and the beam is cleared.
        if (!world.method_17892(boss) || !world.method_8649(boss)) {
            clearBeamState(state);
            return;
        }

        // bossEntity is set before the beam is cleared so hasActiveEncounter stays true across the
        // handover.
        state.bossEntity = boss;
        clearBeamState(state);
        world.method_8396(null, spawnPos, class_3417.field_14956, class_3419.field_15251, 1.0F, 0.7F);
        if (config.zombieiumBossChatMessages) {
            broadcast(world, "Zombieium has arrived.");
        }

        if (config.debug) {
            Zombieium.LOGGER.info(
                    "Zombieium debug: boss spawned at {} {} {} targeting {}",
                    spawnPos.method_10263(),
                    spawnPos.method_10264(),
                    spawnPos.method_10260(),
                    targetPlayer.method_5477().getString()
            );
        }
    }

    /**
     * Spawn coordinates are shifted by 0.5 on x and z to the block centre, and 0.1 up so effects
     * start just above the floor.
     */
    private static void triggerArrivalEffects(class_3218 world, class_2338 spawnPos, ZombieiumConfig config) {
        double x = spawnPos.method_10263() + 0.5;
        double y = spawnPos.method_10264() + 0.1;
        double z = spawnPos.method_10260() + 0.5;

        world.method_65096(class_2398.field_11221, x, y + 0.5, z, 1, 0.0, 0.0, 0.0, 0.0);
        world.method_65096(class_2398.field_11240, x, y + 0.2, z, 80, 1.2, 0.6, 1.2, 0.02);
        world.method_65096(class_2398.field_11251, x, y + 0.2, z, 60, 1.1, 0.5, 1.1, 0.01);
        world.method_8396(null, spawnPos, class_3417.field_15152.comp_349(), class_3419.field_15251, 1.0F, 0.85F);
        igniteNearbyAir(world, spawnPos, 3, world.method_8409());

        if (config.zombieiumBossChatMessages) {
            broadcast(world, "The moon turns red...");
        }
    }

    /**
     * Visits a 7 by 7 area of columns for radius 3, four heights each (one below to two above),
     * 196 cells in all, and places fire only in loaded empty cells over a supporting block.
     */
    private static void igniteNearbyAir(class_3218 world, class_2338 origin, int radius, class_5819 random) {
        class_2338.class_2339 mutable = new class_2338.class_2339();
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                for (int dy = -1; dy <= 2; dy++) {
                    // Cells whose draw exceeds 0.28 are skipped, so only a random share of the 196
                    // is ever tried.
                    if (random.method_43057() > 0.28F) {
                        continue;
                    }
                    mutable.method_10103(origin.method_10263() + dx, origin.method_10264() + dy, origin.method_10260() + dz);
                    if (!world.method_24794(mutable) || !world.method_8320(mutable).method_26215()) {
                        continue;
                    }
                    class_2338 below = mutable.method_10074();
                    if (!world.method_8320(below).method_26212(world, below)) {
                        continue;
                    }
                    world.method_8652(mutable, class_2246.field_10036.method_9564(), 11);
                }
            }
        }
    }

    /**
     * Applied before the boss is added to the world, so the multipliers act on fresh base values
     * and never compound.
     */
    private static void configureBossZombie(class_1642 boss, ZombieiumConfig config) {
        boss.method_5665(class_2561.method_43470("Zombieium").method_27692(class_124.field_1061));
        boss.method_5880(true);
        boss.method_5971();
        boss.method_5673(class_1304.field_6169, new class_1799(class_1802.field_22027));
        boss.method_5952(false);
        boss.method_6092(new class_1293(class_1294.field_5918, Integer.MAX_VALUE, 0, true, false));

        class_1324 maxHealth = boss.method_5996(class_5134.field_23716);
        // 1.5 times the configured health, capped at 1024; 200 gives 300, while 800 would give
        // 1200 and is capped to 1024.
        double desiredMaxHealth = Math.min(1024.0, config.zombieiumBossMaxHealth * 1.5);
        if (maxHealth != null) {
            maxHealth.method_6192(desiredMaxHealth);
        }
        // Current health is set to the same value so the boss starts full; it is set even when the
        // max-health attribute is missing.
        boss.method_6033((float) desiredMaxHealth);

        multiplyBaseValue(boss.method_5996(class_5134.field_23719), config.zombieiumBossSpeedMultiplier);
        multiplyBaseValue(boss.method_5996(class_5134.field_23717), config.zombieiumBossFollowRangeMultiplier);
        multiplyBaseValue(boss.method_5996(class_5134.field_23721), config.zombieiumBossAttackDamageMultiplier);
        applyBossScale(boss, 1.55D);
    }

    /**
     * Scales the base value once, so base 2.0 with multiplier 1.5 becomes 3.0; a missing attribute
     * is skipped.
     */
    private static void multiplyBaseValue(class_1324 attribute, double multiplier) {
        if (attribute == null) {
            return;
        }
        attribute.method_6192(attribute.method_6201() * multiplier);
    }

    /**
     * The scale is set as an absolute 1.55, not multiplied. Any Throwable is swallowed and leaves
     * the scale untouched.
     */
    private static void applyBossScale(class_1642 boss, double scale) {
        // The scale attribute is looked up by its mapped name, and taken from its runtime field
        // where that name is missing.
        try {
            Object attribute;
            try {
                attribute = class_5134.class.getField("SCALE").get(null);
            } catch (ReflectiveOperationException ignored) {
                attribute = class_5134.field_47760;
            }

            class_1324 instance = null;
            if (attribute != null) {
                try {
                    // The method is found by name with the attribute object's runtime class as the
                    // parameter type; if that fails, a registry entry goes through method_5996
                    // instead.
                    instance = (class_1324) class_1642.class.getMethod("getAttributeInstance", attribute.getClass()).invoke(boss, attribute);
                } catch (ReflectiveOperationException ignored) {
                    if (attribute instanceof class_6880<?> registryEntry) {
                        instance = boss.method_5996(registryEntry);
                    }
                }
            }

            if (instance != null) {
                instance.method_6192(scale);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * The tulip and the book drop as two item entities 0.35 blocks above the boss's last position.
     */
    private static void dropBossDeathLoot(class_3218 world, class_1642 boss) {
        if (boss == null) {
            return;
        }

        double x = boss.method_23317();
        double y = boss.method_23318() + 0.35;
        double z = boss.method_23321();

        class_1799 tulip = new class_1799(class_1802.field_17502, 1);
        class_1799 book = createBossMessageBook();

        world.method_8649(new class_1542(world, x, y, z, tulip));
        world.method_8649(new class_1542(world, x, y, z, book));
    }

    /**
     * Builds one book stack whose content component holds the title and author text and a single
     * page with the message.
     */
    private static class_1799 createBossMessageBook() {
        class_1799 book = new class_1799(class_1802.field_8360, 1);
        book.method_57379(class_9334.field_49606, new class_9302(
                class_9262.method_57137("Zombieium"),
                "Zombieium",
                0,
                List.of(class_9262.method_57137(class_2561.method_43470(" I am still here , inside the flower"))),
                true
        ));
        return book;
    }

    /**
     * Each attempt picks a random angle and a radius of 2 plus a bounded draw of 4, tries the
     * column around the player's height, then the column's surface height; null only when all 16
     * attempts and the fallback fail.
     */
    private static class_2338 findBossSpawnPosition(class_3218 world, class_3222 targetPlayer) {
        class_5819 random = world.method_8409();
        for (int attempt = 0; attempt < BOSS_SPAWN_ATTEMPTS; attempt++) {
            double angle = random.method_43058() * Math.PI * 2.0;
            int radius = 2 + random.method_43048(4);
            // The angle and radius are turned into an offset from the player and then into a block
            // column; angle 0 and radius 3 move x by +3.
            int x = class_3532.method_15357(targetPlayer.method_23317() + Math.cos(angle) * radius);
            int z = class_3532.method_15357(targetPlayer.method_23321() + Math.sin(angle) * radius);

            class_2338 aroundHeightPos = findSpawnableSpaceAroundHeight(world, x, targetPlayer.method_31478(), z);
            if (aroundHeightPos != null) {
                return aroundHeightPos;
            }

            int surfaceY = world.method_8624(class_2902.class_2903.field_13203, x, z);
            class_2338 surfacePos = new class_2338(x, surfaceY, z);
            if (isBossSpawnSpaceOpen(world, surfacePos)) {
                return surfacePos;
            }
        }

        // Fallback: the block directly above the player's block position.
        class_2338 playerPos = targetPlayer.method_24515().method_10084();
        return isBossSpawnSpaceOpen(world, playerPos) ? playerPos : null;
    }

    /**
     * Checks the center height, then -1, +1, -2, +2 … -6, +6, so at each distance the lower height
     * wins and the nearest open height is returned.
     */
    private static class_2338 findSpawnableSpaceAroundHeight(class_3218 world, int x, int centerY, int z) {
        for (int offset = 0; offset <= BOSS_VERTICAL_SEARCH_RANGE; offset++) {
            int lowerY = centerY - offset;
            class_2338 lowerCandidate = new class_2338(x, lowerY, z);
            if (isBossSpawnSpaceOpen(world, lowerCandidate)) {
                return lowerCandidate;
            }

            if (offset == 0) {
                continue;
            }

            int upperY = centerY + offset;
            class_2338 upperCandidate = new class_2338(x, upperY, z);
            if (isBossSpawnSpaceOpen(world, upperCandidate)) {
                return upperCandidate;
            }
        }

        return null;
    }

    /**
     * All three positions must be loaded; feet and head need empty blocks with no fluid, and the
     * block below needs a supporting top with no fluid.
     */
    private static boolean isBossSpawnSpaceOpen(class_3218 world, class_2338 pos) {
        class_2338 headPos = pos.method_10084();
        class_2338 groundPos = pos.method_10074();
        if (!world.method_24794(pos) || !world.method_24794(headPos) || !world.method_24794(groundPos)) {
            return false;
        }

        return world.method_8320(pos).method_26215()
                && world.method_8320(headPos).method_26215()
                && world.method_8316(pos).method_15769()
                && world.method_8316(headPos).method_15769()
                && world.method_8320(groundPos).method_26212(world, groundPos)
                && world.method_8316(groundPos).method_15769();
    }

    /**
     * An eligible preferred player wins outright; otherwise one eligible player in this world is
     * picked at random with equal odds, or null if none.
     */
    private static class_3222 pickTargetPlayer(class_3218 world, ZombieiumConfig config, class_3222 preferredPlayer) {
        if (preferredPlayer != null && isEligibleTarget(preferredPlayer, config)) {
            return preferredPlayer;
        }

        List<class_3222> eligiblePlayers = new ArrayList<>();
        for (class_3222 player : world.method_18456()) {
            if (isEligibleTarget(player, config)) {
                eligiblePlayers.add(player);
            }
        }

        if (eligiblePlayers.isEmpty()) {
            return null;
        }

        return eligiblePlayers.get(world.method_8409().method_43048(eligiblePlayers.size()));
    }

    /**
     * Spectator and creative exclusions apply only when their config flags are set.
     */
    private static boolean isEligibleTarget(class_3222 player, ZombieiumConfig config) {
        if (!player.method_5805() || player.method_6113()) {
            return false;
        }
        if (config.skipSpectators && player.method_7325()) {
            return false;
        }
        return !config.skipCreativePlayers || !player.method_68878();
    }

    /**
     * A boss that is not alive counts as no encounter, so while one is unloaded or away this
     * reports inactive.
     */
    private static boolean hasActiveEncounter(EncounterState state) {
        return state.beamTicksRemaining > 0 || isBossAlive(state);
    }

    private static boolean isBossAlive(EncounterState state) {
        return state.bossEntity != null && state.bossEntity.method_5805() && !state.bossEntity.method_31481();
    }

    /**
     * Only the beam fields are reset; lastMarkedPlayerName and activeNightNumber are kept.
     */
    private static void clearBeamState(EncounterState state) {
        state.beamTicksRemaining = 0;
        state.markedPlayerUuid = null;
    }

    /**
     * bossEntity is nulled whether or not the boss is removed, so tickBoss later finds nothing to
     * drop loot for.
     */
    private static void endEncounter(class_3218 world, EncounterState state, ZombieiumConfig config, boolean removeBoss, boolean sendChatMessage) {
        clearBeamState(state);

        if (state.bossBar != null) {
            state.bossBar.method_14094();
            state.bossBar = null;
        }

        if (removeBoss && isBossAlive(state)) {
            state.bossEntity.method_31472();
        }

        state.bossEntity = null;
        state.activeNightNumber = 0L;

        if (sendChatMessage && config.zombieiumBossChatMessages) {
            broadcast(world, "Zombieium fades back into the night.");
        }
    }

    /**
     * Both config flags must also be set, and the world must pass method_23886 and method_74962.
     */
    private static boolean canStartEncounter(class_3218 world, ZombieiumConfig config) {
        // Only the Overworld qualifies, and only when the difficulty is not Peaceful.
        return config.enabled
                && config.enableZombieiumBossEvent
                && class_1937.field_25179.equals(world.method_27983())
                && world.method_23886()
                && world.method_8407() != class_1267.field_5801
                && world.method_74962();
    }

    private static void broadcast(class_3218 world, String message) {
        for (class_3222 player : world.method_18456()) {
            player.method_7353(class_2561.method_43470(message), false);
        }
    }

    private static EncounterState getState(class_3218 world) {
        return STATES.computeIfAbsent(getWorldKey(world), ignored -> new EncounterState());
    }

    /**
     * The world's registry key identifier as a string, so each dimension gets its own state.
     */
    private static String getWorldKey(class_3218 world) {
        return world.method_27983().method_29177().toString();
    }

    /**
     * Whole days elapsed plus one: times 0 to 23999 give night 1 and 24000 gives night 2, so night
     * N may roll from time 24000 × (N − 1) + 18000.
     */
    private static long getNightNumber(class_3218 world) {
        return (world.method_8532() / 24000L) + 1L;
    }

    /**
     * Read-only snapshot for callers; inactive() reports night 0 and the name "none".
     */
    public record EncounterInfo(boolean beamActive, boolean bossAlive, long nightNumber, String markedPlayerName) {
        public static EncounterInfo inactive() {
            return new EncounterInfo(false, false, 0L, "none");
        }
    }

    private static final class EncounterState {
        private class_1642 bossEntity;
        private class_3213 bossBar;
        private UUID markedPlayerUuid;
        private String lastMarkedPlayerName = "none";
        private int beamTicksRemaining;
        private long activeNightNumber;
        /**
         * Starts at -1 so the first night, numbered 1, is never taken as already rolled.
         */
        private long lastRolledNight = -1L;
    }

    /**
     * Never creates state, and uses the caller's config rather than reading it again; any world
     * other than the Overworld reports inactive.
     */
    public static EncounterInfo getEncounterInfo(class_3218 world, ZombieiumConfig config) {
        if (world == null || !config.enabled || !class_1937.field_25179.equals(world.method_27983())) {
            return EncounterInfo.inactive();
        }

        EncounterState state = STATES.get(getWorldKey(world));
        if (state == null || !hasActiveEncounter(state)) {
            return EncounterInfo.inactive();
        }

        return new EncounterInfo(
                state.beamTicksRemaining > 0,
                isBossAlive(state),
                state.activeNightNumber,
                state.lastMarkedPlayerName
        );
    }
}
