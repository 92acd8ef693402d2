/*
 * Runs a spawn cycle that, for each server world passing the config and world checks whose time
 * falls on the configured interval, visits each player passing the player filters and tries to
 * spawn zombies near them, returning the counts as a SpawnSummary. For each player, a cap on
 * nearby zombies limits the batch, and each spawn makes up to 12 tries at a point in a ring around
 * the player. Each point is searched up and down from the player's height, then falls back to a
 * column height lookup. Debug mode sends chat messages and counts failure reasons per player.
 * Settings are read from the config on every cycle.
 */
package com.telrelia.zombieium.spawn;

import com.telrelia.zombieium.Zombieium;
import com.telrelia.zombieium.config.ZombieiumConfig;
import com.telrelia.zombieium.config.ZombieiumConfigManager;

import net.minecraft.class_1267;
import net.minecraft.class_1299;
import net.minecraft.class_1317;
import net.minecraft.class_1642;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5575;
import net.minecraft.class_5819;
import net.minecraft.server.MinecraftServer;

public final class ZombieiumNightSpawner {
	private static final int POSITION_SEARCH_ATTEMPTS = 12;
	/**
	 * Blocks above and below the player's block Y to scan, so up to 17 heights are checked per
	 * point.
	 */
	private static final int VERTICAL_SEARCH_RANGE = 8;
	private static final int ZOMBIE_COUNT_VERTICAL_RANGE = 48;

	private ZombieiumNightSpawner() {
	}

	/**
	 * Passes false so the spawnIntervalTicks gate applies, while a caller passing true runs the
	 * cycle at once.
	 */
	public static void tick(MinecraftServer server) {
		runSpawnCycle(server, false);
	}

	public static SpawnSummary runSpawnCycle(MinecraftServer server, boolean ignoreInterval) {
		ZombieiumConfig config = ZombieiumConfigManager.getConfig();
		// A disabled config or a non-positive batch size ends the cycle before any world is
		// visited, giving all-zero counts.
		if (!config.enabled || config.zombiesPerCycle <= 0) {
			return SpawnSummary.empty();
		}

		int worldsProcessed = 0;
		int playersChecked = 0;
		int playersEligible = 0;
		int zombiesSpawned = 0;

		for (class_3218 world : server.method_3738()) {
			if (!shouldSpawnInWorld(world, config)) {
				continue;
			}

			// Example: with an interval of 200, times 400 and 600 pass while 401 does not.
			if (!ignoreInterval && world.method_8510() % config.spawnIntervalTicks != 0L) {
				continue;
			}

			// Counted only after both gates, so skipped worlds never count toward worldsProcessed,
			// even when they have players.
			worldsProcessed++;
			for (class_3222 player : world.method_18456()) {
				playersChecked++;
				if (!shouldSpawnAroundPlayer(player, config)) {
					continue;
				}

				playersEligible++;
				zombiesSpawned += spawnZombiesNearPlayer(world, player, config);
			}
		}

		return new SpawnSummary(worldsProcessed, playersChecked, playersEligible, zombiesSpawned);
	}

	private static boolean shouldSpawnInWorld(class_3218 world, ZombieiumConfig config) {
		// With overworldOnly set, any world whose key differs from class_1937.field_25179 is
		// skipped, and every world must still pass all three checks below.
		if (config.overworldOnly && !class_1937.field_25179.equals(world.method_27983())) {
			return false;
		}

		return world.method_23886() && world.method_8407() != class_1267.field_5801 && world.method_74962();
	}

	private static boolean shouldSpawnAroundPlayer(class_3222 player, ZombieiumConfig config) {
		if (!player.method_5805() || player.method_6113()) {
			return false;
		}

		if (config.skipSpectators && player.method_7325()) {
			return false;
		}

		// True when skipCreativePlayers is off, or when method_68878 is false for this player.
		return !config.skipCreativePlayers || !player.method_68878();
	}

	private static int spawnZombiesNearPlayer(class_3218 world, class_3222 player, ZombieiumConfig config) {
		// The cap counts only living entities whose type is exactly the zombie type, within
		// maxSpawnDistance horizontally and 48 blocks vertically of the player's box.
		int nearbyZombies = world.method_18023(
			class_5575.method_31795(class_1642.class),
			player.method_5829().method_1009(config.maxSpawnDistance, ZOMBIE_COUNT_VERTICAL_RANGE, config.maxSpawnDistance),
			zombie -> zombie.method_5805() && zombie.method_5864() == class_1299.field_6051
		).size();

		// Example: a cap of 10 with 7 counted leaves 3 slots, so zombiesPerCycle 5 becomes min(5,
		// 3) = 3. A count at or above the cap leaves zero or fewer slots and skips the player.
		int availableSlots = config.maxNearbyZombiesPerPlayer - nearbyZombies;
		if (availableSlots <= 0) {
			if (config.debug) {
				player.method_7353(class_2561.method_43470(
					"Zombieium debug: skipped spawn, nearby zombie cap reached ("
						+ nearbyZombies
						+ "/"
						+ config.maxNearbyZombiesPerPlayer
						+ ")."
				), false);
			}
			return 0;
		}

		int zombiesToSpawn = Math.min(config.zombiesPerCycle, availableSlots);
		int spawned = 0;
		// Stays null outside debug mode, and trySpawnZombie checks for null before each increment.
		SpawnFailureStats failureStats = config.debug ? new SpawnFailureStats() : null;
		// One pass per zombie, and a failed pass is not retried, so spawned can end below
		// zombiesToSpawn.
		for (int spawnIndex = 0; spawnIndex < zombiesToSpawn; spawnIndex++) {
			if (trySpawnZombie(world, player, config, failureStats)) {
				spawned++;
			}
		}

		if (config.debug) {
			player.method_7353(class_2561.method_43470(
				"Zombieium debug: spawned "
					+ spawned
					+ "/"
					+ zombiesToSpawn
					+ " zombie(s) this cycle."
			), false);
			// Failure reasons are reported only when part of the batch was not placed.
			if (spawned < zombiesToSpawn && failureStats != null) {
				player.method_7353(class_2561.method_43470(
					"Zombieium debug: failed attempts -> " + failureStats.toSummary()
				), false);
			}
		}
		return spawned;
	}

	private static boolean trySpawnZombie(
		class_3218 world,
		class_3222 player,
		ZombieiumConfig config,
		SpawnFailureStats failureStats
	) {
		class_5819 random = world.method_8409();

		for (int attempt = 0; attempt < POSITION_SEARCH_ATTEMPTS; attempt++) {
			class_2338 spawnPos = findSpawnPosition(world, player, config, random);
			if (spawnPos == null) {
				if (failureStats != null) {
					failureStats.noOpenSpace++;
				}
				continue;
			}
			// The placement rule check for this type and spawn reason must pass before any entity
			// is created.
			if (!class_1317.method_20638(class_1299.field_6051, world, class_3730.field_16459, spawnPos, random)) {
				if (failureStats != null) {
					failureStats.spawnRestrictionRejected++;
				}
				continue;
			}

			class_1642 zombie = class_1299.field_6051.method_5883(world, class_3730.field_16459);
			// A null creation ends this zombie's tries at once instead of picking another point.
			if (zombie == null) {
				if (failureStats != null) {
					failureStats.entityCreationFailed++;
				}
				return false;
			}

			zombie.method_5725(spawnPos, random.method_43057() * 360.0f, 0.0f);
			zombie.method_5943(world, world.method_8404(spawnPos), class_3730.field_16459, null);
			// The initialized entity can still refuse the spot, in which case it is dropped
			// without being added and the next point is tried.
			if (!zombie.method_5979(world, class_3730.field_16459)) {
				if (failureStats != null) {
					failureStats.entityValidationRejected++;
				}
				continue;
			}
			if (!world.method_17892(zombie)) {
				if (failureStats != null) {
					failureStats.spaceBlocked++;
				}
				continue;
			}

			if (!world.method_8649(zombie)) {
				if (failureStats != null) {
					failureStats.worldRejectedSpawn++;
				}
				continue;
			}

			if (config.debug) {
				// Reads the entity's own block position after adding it, not spawnPos, for the
				// messages.
				class_2338 placedPos = zombie.method_24515();
				player.method_7353(class_2561.method_43470(
					"Zombieium debug: zombie spawned at "
						+ placedPos.method_10263()
						+ " "
						+ placedPos.method_10264()
						+ " "
						+ placedPos.method_10260()
				), false);
				Zombieium.LOGGER.info(
					"Zombieium debug: spawned zombie for {} at {} {} {} in {}",
					player.method_5477().getString(),
					placedPos.method_10263(),
					placedPos.method_10264(),
					placedPos.method_10260(),
					world.method_27983().method_29177()
				);
			}
			return true;
		}

		return false;
	}

	private static class_2338 findSpawnPosition(
		class_3218 world,
		class_3222 player,
		ZombieiumConfig config,
		class_5819 random
	) {
		// Squares are taken in double, so large distances cannot overflow int.
		double minDistanceSquared = (double) config.minSpawnDistance * config.minSpawnDistance;
		double maxDistanceSquared = (double) config.maxSpawnDistance * config.maxSpawnDistance;
		// Interpolating squared distances keeps points evenly spread over the ring's area.
		double distance = Math.sqrt(class_3532.method_16436(random.method_43058(), minDistanceSquared, maxDistanceSquared));
		double angle = random.method_43058() * Math.PI * 2.0;

		// Example: a player at x 100.5 with angle 0 and distance 24 gives x = floor(124.5) = 124,
		// and z is the floor of the player's z.
		int x = class_3532.method_15357(player.method_23317() + Math.cos(angle) * distance);
		int z = class_3532.method_15357(player.method_23321() + Math.sin(angle) * distance);
		class_2338 matchingHeightPos = findSpawnableSpaceAroundHeight(world, x, player.method_31478(), z);
		if (matchingHeightPos != null) {
			return matchingHeightPos;
		}

		// Used when no open space lies within 8 blocks of the player's height: the field_13203
		// heightmap value for this column, kept only if that space is open.
		int surfaceY = world.method_8624(class_2902.class_2903.field_13203, x, z);
		class_2338 surfacePos = new class_2338(x, surfaceY, z);
		return isSpawnSpaceOpen(world, surfacePos) ? surfacePos : null;
	}

	private static class_2338 findSpawnableSpaceAroundHeight(class_3218 world, int x, int centerY, int z) {
		// Scans outward, lower before upper at each offset: for center 64 the order is 64, 63, 65,
		// 62, 66 and so on up to 56, 72, and the center is tested once.
		for (int offset = 0; offset <= VERTICAL_SEARCH_RANGE; offset++) {
			int lowerY = centerY - offset;
			class_2338 lowerCandidate = new class_2338(x, lowerY, z);
			if (isSpawnSpaceOpen(world, lowerCandidate)) {
				return lowerCandidate;
			}

			if (offset == 0) {
				continue;
			}

			int upperY = centerY + offset;
			class_2338 upperCandidate = new class_2338(x, upperY, z);
			if (isSpawnSpaceOpen(world, upperCandidate)) {
				return upperCandidate;
			}
		}

		return null;
	}

	private static boolean isSpawnSpaceOpen(class_3218 world, class_2338 pos) {
		class_2338 headPos = pos.method_10084();
		// Both blocks must pass method_24794 before their states are read.
		if (!world.method_24794(pos) || !world.method_24794(headPos)) {
			return false;
		}

		// Both the position and the block above it need method_26215 true on their block state and
		// method_15769 true on their fluid state.
		return world.method_8320(pos).method_26215()
			&& world.method_8320(headPos).method_26215()
			&& world.method_8316(pos).method_15769()
			&& world.method_8316(headPos).method_15769();
	}

	/**
	 * playersChecked counts every player in processed worlds, and playersEligible counts those
	 * that passed the filters.
	 */
	public record SpawnSummary(int worldsProcessed, int playersChecked, int playersEligible, int zombiesSpawned) {
		public static SpawnSummary empty() {
			return new SpawnSummary(0, 0, 0, 0);
		}
	}

	/**
	 * One counter per failure branch in trySpawnZombie, summed over one player's batch.
	 */
	private static final class SpawnFailureStats {
		private int noOpenSpace;
		private int spawnRestrictionRejected;
		private int entityCreationFailed;
		private int entityValidationRejected;
		private int spaceBlocked;
		private int worldRejectedSpawn;

		private String toSummary() {
			return "noOpenSpace=" + noOpenSpace
				+ ", spawnRestrictionRejected=" + spawnRestrictionRejected
				+ ", entityCreationFailed=" + entityCreationFailed
				+ ", entityValidationRejected=" + entityValidationRejected
				+ ", spaceBlocked=" + spaceBlocked
				+ ", worldRejectedSpawn=" + worldRejectedSpawn;
		}
	}
}
