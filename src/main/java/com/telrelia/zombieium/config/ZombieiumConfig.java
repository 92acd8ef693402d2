/*
 * Holds the mod's tunable settings as public mutable fields with built-in defaults, plus a
 * field-by-field copy and a sanitize step that forces every int and double setting into a fixed
 * range. Booleans pass through sanitize unchanged.
 */
package com.telrelia.zombieium.config;

import net.minecraft.class_3532;

public final class ZombieiumConfig {
	public boolean enabled = true;
	public boolean overworldOnly = true;
	public boolean skipCreativePlayers = true;
	public boolean skipSpectators = true;
	public boolean debug = false;
	public boolean enableZombieiumBossEvent = true;
	public boolean zombieiumBossChatMessages = true;

	public int minSpawnDistance = 20;
	public int maxSpawnDistance = 200;
	public int zombiesPerCycle = 4;
	public int spawnIntervalTicks = 120;
	public int maxNearbyZombiesPerPlayer = 16;
	public int minimumNightBeforeZombieiumBoss = 3;
	public int zombieiumBeamDurationTicks = 60;
	public double zombieiumBossChancePercent = 5.0;
	public double zombieiumBossMaxHealth = 80.0;
	public double zombieiumBossSpeedMultiplier = 1.15;
	public double zombieiumBossFollowRangeMultiplier = 1.75;
	public double zombieiumBossAttackDamageMultiplier = 2.5;

	/**
	 * Every field is a primitive, so the copy is fully independent of this instance; a field added
	 * to the class must also be added here or copies keep its default.
	 */
	public ZombieiumConfig copy() {
		ZombieiumConfig copy = new ZombieiumConfig();
		copy.enabled = this.enabled;
		copy.overworldOnly = this.overworldOnly;
		copy.skipCreativePlayers = this.skipCreativePlayers;
		copy.skipSpectators = this.skipSpectators;
		copy.debug = this.debug;
		copy.enableZombieiumBossEvent = this.enableZombieiumBossEvent;
		copy.zombieiumBossChatMessages = this.zombieiumBossChatMessages;
		copy.minSpawnDistance = this.minSpawnDistance;
		copy.maxSpawnDistance = this.maxSpawnDistance;
		copy.zombiesPerCycle = this.zombiesPerCycle;
		copy.spawnIntervalTicks = this.spawnIntervalTicks;
		copy.maxNearbyZombiesPerPlayer = this.maxNearbyZombiesPerPlayer;
		copy.minimumNightBeforeZombieiumBoss = this.minimumNightBeforeZombieiumBoss;
		copy.zombieiumBeamDurationTicks = this.zombieiumBeamDurationTicks;
		copy.zombieiumBossChancePercent = this.zombieiumBossChancePercent;
		copy.zombieiumBossMaxHealth = this.zombieiumBossMaxHealth;
		copy.zombieiumBossSpeedMultiplier = this.zombieiumBossSpeedMultiplier;
		copy.zombieiumBossFollowRangeMultiplier = this.zombieiumBossFollowRangeMultiplier;
		copy.zombieiumBossAttackDamageMultiplier = this.zombieiumBossAttackDamageMultiplier;
		return copy;
	}

	public void sanitize() {
		// Order matters: minSpawnDistance is clamped first so it can serve as the lower bound for
		// maxSpawnDistance, keeping max at or above min. For example, min 300 with max 100 leaves
		// max at 300, and min 0 becomes 1.
		this.minSpawnDistance = class_3532.method_15340(this.minSpawnDistance, 1, 512);
		this.maxSpawnDistance = class_3532.method_15340(this.maxSpawnDistance, this.minSpawnDistance, 512);
		this.zombiesPerCycle = class_3532.method_15340(this.zombiesPerCycle, 0, 128);
		this.spawnIntervalTicks = class_3532.method_15340(this.spawnIntervalTicks, 20, 24000);
		this.maxNearbyZombiesPerPlayer = class_3532.method_15340(this.maxNearbyZombiesPerPlayer, 0, 256);
		// At least 1, so the night threshold can never be zero or negative.
		this.minimumNightBeforeZombieiumBoss = class_3532.method_15340(this.minimumNightBeforeZombieiumBoss, 1, 100000);
		this.zombieiumBeamDurationTicks = class_3532.method_15340(this.zombieiumBeamDurationTicks, 20, 400);
		// Doubles use the local clamp; a chance of 150.0 becomes 100.0 and -5.0 becomes 0.0.
		this.zombieiumBossChancePercent = clamp(this.zombieiumBossChancePercent, 0.0, 100.0);
		this.zombieiumBossMaxHealth = clamp(this.zombieiumBossMaxHealth, 20.0, 1024.0);
		this.zombieiumBossSpeedMultiplier = clamp(this.zombieiumBossSpeedMultiplier, 1.0, 4.0);
		this.zombieiumBossFollowRangeMultiplier = clamp(this.zombieiumBossFollowRangeMultiplier, 1.0, 4.0);
		this.zombieiumBossAttackDamageMultiplier = clamp(this.zombieiumBossAttackDamageMultiplier, 1.0, 10.0);
	}

	/**
	 * The upper bound is applied first, then the lower, so with bounds 1.0 and 4.0 an input of 0.5
	 * gives 1.0 and 6.0 gives 4.0; if min exceeded max, min would win, but every caller here
	 * passes min below max.
	 */
	private static double clamp(double value, double min, double max) {
		return Math.max(min, Math.min(max, value));
	}
}
