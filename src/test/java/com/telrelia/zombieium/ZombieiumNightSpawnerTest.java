/*
 * Checks the night spawner through /zombieium spawnnow and server ticks, with the player alone at
 * x = z = 0.5 and the default of 4 zombies per cycle every 120 ticks.
 */
package com.telrelia.zombieium;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class ZombieiumNightSpawnerTest extends HostTest {
	private String spawnNow() {
		return host.command("/zombieium spawnnow").feedback.get(0);
	}

	@Test
	void spawnNowSpawnsZombiesInTheRingAtNightAndReportsNoWorldByDay() {
		host.overworld.setTimeOfDay(14000);
		assertEquals("Zombieium spawn cycle complete: worlds=1, playersChecked=1, playersEligible=1, zombiesSpawned=4", spawnNow());
		for (class_1297 zombie : host.living("Zombie")) {
			double distance = Math.hypot(zombie.method_23317() - 0.5, zombie.method_23321() - 0.5);
			// The default ring is 20 to 200 blocks; these bounds allow one block of slack on
			// either side.
			assertTrue(distance >= 19.0 && distance <= 201.0, "distance " + distance);
		}

		host.overworld.setTimeOfDay(1000);
		class_2168 day = host.command("/zombieium spawnnow");
		assertTrue(day.feedback.get(0).endsWith("zombiesSpawned=0"));
		assertTrue(day.errors.get(0).startsWith("No worlds were eligible."));
	}

	@Test
	void ticksSpawnOnlyOnIntervalTicksAtNight() {
		// 14280 + 120 = 14400, a multiple of the 120-tick interval, so only the 120th tick spawns;
		// 23999 + 1 = 24000 is also a multiple but falls at day, so nothing spawns.
		host.overworld.setTimeOfDay(14280);
		host.tick(119);
		assertEquals(0, host.living("Zombie").size());
		host.tick(1);
		assertEquals(4, host.living("Zombie").size());

		host.overworld.setTimeOfDay(23999);
		host.tick(1);
		assertEquals(4, host.living("Zombie").size());
	}

	@Test
	void nearbyZombiesCapEachPlayersSpawns() {
		// With a cap of 6 nearby zombies, the first cycle adds 4, the second only 2 to reach 6,
		// and the third none.
		configure(config -> config.maxNearbyZombiesPerPlayer = 6);
		host.overworld.setTimeOfDay(14000);
		assertTrue(spawnNow().endsWith("zombiesSpawned=4"));
		assertTrue(spawnNow().endsWith("zombiesSpawned=2"));
		assertTrue(spawnNow().endsWith("zombiesSpawned=0"));
	}

	@Test
	void creativeSpectatorAndSleepingPlayersAreSkippedPerTheirFlags() {
		host.overworld.setTimeOfDay(14000);
		class_3222 player = host.player;
		player.creative = true;
		assertTrue(spawnNow().contains("playersEligible=0"));
		configure(config -> config.skipCreativePlayers = false);
		assertTrue(spawnNow().contains("playersEligible=1"));

		player.spectator = true;
		assertTrue(spawnNow().contains("playersEligible=0"));
		configure(config -> config.skipSpectators = false);
		assertTrue(spawnNow().contains("playersEligible=1"));

		// The player is still creative and a spectator, both now allowed, so being asleep alone
		// makes them ineligible.
		player.sleeping = true;
		assertTrue(spawnNow().contains("playersEligible=0"));
	}
}
