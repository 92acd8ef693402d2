/*
 * Covers the mod's startup wiring as seen from the host: the config file written at load, the
 * /zombieium commands and their operator check, the entity-load blocker and the order of the two
 * tick handlers. Settings are changed through configure, or by editing configFile and running
 * reload.
 */
package com.telrelia.zombieium;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telrelia.zombieium.config.ZombieiumConfigManager;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_3730;

import org.junit.jupiter.api.Test;

class ZombieiumTest extends HostTest {
	@Test
	void startRegistersCommandsEntityLoadAndTickHandlersBossFirst() {
		assertTrue(Files.exists(configFile()));
		assertEquals(List.of(), host.command("/zombieium status").errors);
		assertTrue(host.summon("creeper").method_31481());

		// The beam ends on the tick at world time 120, a spawn tick: the boss manager adds the boss
		// before the night spawner adds its zombies.
		host.tick(60);
		// Sixty ticks later five entities remain loaded: the boss, listed first because its
		// handler ran first, and the four zombies of the default cycle; the summoned creeper was
		// removed as it loaded.
		host.overworld.setTimeOfDay(13980);
		host.command("/zombieium boss start");
		host.tick(60);
		List<class_1297> loaded = host.overworld.entities.stream().filter(entity -> !entity.method_31481()).toList();
		assertEquals(5, loaded.size());
		assertEquals("Zombieium", loaded.get(0).method_5477().getString());
	}

	@Test
	void statusShowsTheLiveSettings() {
		configure(config -> config.zombiesPerCycle = 9);
		String status = String.join("\n", host.command("/zombieium status").feedback);
		assertTrue(status.contains("minSpawnDistance=20, maxSpawnDistance=200, zombiesPerCycle=9"), status);
	}

	@Test
	void onlyOperatorsMayChangeTheGame() {
		host.player.permissionLevel = 0;
		host.overworld.setTimeOfDay(14000);
		for (String command : List.of("/zombieium reload", "/zombieium spawnnow", "/zombieium boss start", "/zombieium boss end")) {
			// Without operator permission, the management commands are hidden, so each fails as an
			// unknown command, and spawnnow spawns nothing.
			assertEquals(List.of("Unknown or incomplete command: " + command.substring(1)), host.command(command).errors);
		}
		assertEquals(0, host.living("Zombie").size());
		assertEquals(List.of(), host.command("/zombieium status").errors);
		assertEquals(List.of(), host.command("/zombieium boss status").errors);
	}

	@Test
	void reloadPicksUpTheEditedFile() throws Exception {
		// The file holds the default 4 written at setup; replacing that text with 11 and reloading
		// shows that reload reads the file from disk.
		Files.writeString(configFile(), Files.readString(configFile()).replace("\"zombiesPerCycle\": 4", "\"zombiesPerCycle\": 11"));
		assertEquals(List.of("Zombieium config reloaded from disk."), host.command("/zombieium reload").feedback);
		assertEquals(11, ZombieiumConfigManager.getConfig().zombiesPerCycle);
	}

	@Test
	void blockerRemovesOtherHostilesLoadedIntoTheOverworldWhileEnabled() {
		assertTrue(host.summon("creeper").method_31481());
		assertFalse(host.summon("zombie").method_31481());
		assertFalse(host.summon("wither").method_31481());
		assertFalse(host.summon("pig").method_31481());

		// Zombie, wither and pig load and stay, and a creeper in the nether is kept, so removal
		// depends on both the kind of entity and the overworld.
		class_1297 netherCreeper = class_1299.CREEPER.method_5883(host.nether, class_3730.field_16467);
		host.nether.method_8649(netherCreeper);
		assertFalse(netherCreeper.method_31481());

		// Once the mod is disabled, the blocker lets the creeper load.
		configure(config -> config.enabled = false);
		assertFalse(host.summon("creeper").method_31481());
	}
}
