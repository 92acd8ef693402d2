/*
 * Exercises load, copyConfig and setConfig directly against a temporary game directory set on
 * FabricLoader, without starting the mod.
 */
package com.telrelia.zombieium.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZombieiumConfigManagerTest {
	@TempDir
	Path gameDir;
	Path file;

	@BeforeEach
	void useGameDir() {
		FabricLoader.getInstance().setGameDir(gameDir);
		file = gameDir.resolve("config/zombieium.json");
	}

	@Test
	void loadWritesDefaultsClampsFileValuesAndReadsBackWhatWasSet() throws Exception {
		ZombieiumConfigManager.load();
		assertTrue(Files.readString(file).contains("\"zombiesPerCycle\": 4"));

		// Clamping on load: 500 zombies per cycle drops to 128, a max distance of 5 below the min
		// of 30 is raised to 30, a -1% chance becomes 0, and the absent spawnIntervalTicks keeps
		// its default of 120.
		Files.writeString(file, "{\"zombiesPerCycle\": 500, \"minSpawnDistance\": 30, \"maxSpawnDistance\": 5, \"zombieiumBossChancePercent\": -1}");
		ZombieiumConfigManager.load();
		assertEquals(128, ZombieiumConfigManager.getConfig().zombiesPerCycle);
		assertEquals(30, ZombieiumConfigManager.getConfig().maxSpawnDistance);
		assertEquals(0.0, ZombieiumConfigManager.getConfig().zombieiumBossChancePercent);
		assertEquals(120, ZombieiumConfigManager.getConfig().spawnIntervalTicks);

		ZombieiumConfig edited = ZombieiumConfigManager.copyConfig();
		edited.spawnIntervalTicks = 60;
		ZombieiumConfigManager.setConfig(edited);
		assertTrue(Files.readString(file).contains("\"spawnIntervalTicks\": 60"));
		// The file written by setConfig is edited by hand, and load then keeps both the saved 60
		// and the hand-made debug change.
		Files.writeString(file, Files.readString(file).replace("\"debug\": false", "\"debug\": true"));
		ZombieiumConfigManager.load();
		assertEquals(60, ZombieiumConfigManager.getConfig().spawnIntervalTicks);
		assertTrue(ZombieiumConfigManager.getConfig().debug);
	}

	@Test
	void unreadableFileLeavesDefaultsAndIsKept() throws Exception {
		Files.createDirectories(file.getParent());
		Files.writeString(file, "{ not json");
		ZombieiumConfigManager.load();
		assertEquals(4, ZombieiumConfigManager.getConfig().zombiesPerCycle);
		// The broken file exists, so load logs the error, falls back to defaults and does not
		// overwrite it.
		assertEquals("{ not json", Files.readString(file));
	}
}
