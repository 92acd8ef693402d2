/*
 * Drives the boss encounter through the /zombieium boss commands and server ticks, and reads its
 * state back from the one-line boss status text. Time is set in multiples of DAY; 14000 counts as
 * night and 1000 as day in these checks, and nightNumber is the day index plus one. The tests use
 * nights 1, 3, 7, 4 and 5, and end or disable each encounter they start.
 */
package com.telrelia.zombieium;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1642;
import net.minecraft.class_2168;
import net.minecraft.class_3213;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

/** The encounter state lives as long as the mod, so each test here takes nights of its own. */
class ZombieiumBossEncounterManagerTest extends HostTest {
	private static final long DAY = 24000L;

	private String bossStatus() {
		return host.command("/zombieium boss status").feedback.get(0);
	}

	@Test
	void bossCommandsStartReportAndEndTheBeam() {
		host.overworld.setTimeOfDay(1000);
		assertEquals(List.of("Zombieium boss can only start in the Overworld at night with an eligible player."),
				host.command("/zombieium boss start").errors);
		assertEquals(List.of("No active Zombieium boss encounter is running in this world."), host.command("/zombieium boss end").errors);

		host.overworld.setTimeOfDay(14000);
		assertEquals(List.of("Zombieium boss encounter started for the current world."), host.command("/zombieium boss start").feedback);
		assertTrue(host.player.messages.contains("A red beam marks Player..."));
		assertEquals("Zombieium boss: beamActive=true, bossAlive=false, nightNumber=1, markedPlayer=Player", bossStatus());

		assertEquals(List.of("Zombieium boss encounter ended for the current world."), host.command("/zombieium boss end").feedback);
		assertTrue(host.player.messages.contains("Zombieium fades back into the night."));
		assertTrue(bossStatus().startsWith("Zombieium boss: beamActive=false, bossAlive=false"));
	}

	@Test
	void midnightRollBeamBossLootAndDisabling() {
		configure(config -> config.zombieiumBossChancePercent = 100.0);
		// 2 × 24000 + 17999 = 65999, so the one tick lands on 18000 into the third day; with a
		// 100% chance, the roll there starts a beam on night 3.
		host.overworld.setTimeOfDay(2 * DAY + 18000 - 1);
		host.tick(1);
		assertTrue(bossStatus().startsWith("Zombieium boss: beamActive=true, bossAlive=false, nightNumber=3"));

		// By 60 ticks after the roll, the boss has spawned within 7 blocks horizontally of the
		// player at x = z = 0.5.
		host.tick(60);
		class_1642 boss = (class_1642) host.living("Zombieium").get(0);
		assertTrue(Math.hypot(boss.method_23317() - 0.5, boss.method_23321() - 0.5) < 7.0);
		assertEquals(120.0F, boss.method_6063());
		assertEquals(120.0F, boss.method_6032());
		// Each attribute is checked as a base times a multiplier, e.g. 0.23 × 1.15 = 0.2645 and 35
		// × 1.75 = 61.25, within 1e-9 for floating error.
		assertEquals(0.23 * 1.15, boss.method_5996(class_5134.field_23719).method_6201(), 1e-9);
		assertEquals(35.0 * 1.75, boss.method_5996(class_5134.field_23717).method_6201(), 1e-9);
		assertEquals(3.0 * 2.5, boss.method_5996(class_5134.field_23721).method_6201(), 1e-9);
		assertEquals(1.55, boss.method_5996(class_5134.field_47760).method_6201(), 1e-9);
		host.tick(1);
		class_3213 bar = host.player.bossBars.iterator().next();
		assertEquals("Zombieium", bar.name.getString());

		// At zero health the boss dies, and the next tick removes the bar, announces the fall and
		// drops a red tulip and then a written book, so the book is the last entity in the world.
		boss.method_6033(0.0F);
		host.tick(1);
		assertTrue(host.player.bossBars.isEmpty());
		assertTrue(host.player.messages.contains("Zombieium has fallen."));
		List<String> drops = host.overworld.entities.stream().filter(class_1542.class::isInstance)
				.map(entity -> ((class_1542) entity).stack.item.id()).toList();
		assertEquals(List.of("minecraft:red_tulip", "minecraft:written_book"), drops);
		class_1542 book = (class_1542) host.overworld.entities.get(host.overworld.entities.size() - 1);
		assertEquals("Zombieium", book.stack.get(class_9334.field_49606).author());

		// Still on night 3, a manual start brings a second boss after 60 ticks, and turning the
		// mod off removes it and clears the beam on the next tick.
		host.command("/zombieium boss start");
		host.tick(60);
		class_1297 second = host.living("Zombieium").get(0);
		configure(config -> config.enabled = false);
		host.tick(1);
		assertTrue(second.method_31481());
		assertTrue(bossStatus().startsWith("Zombieium boss: beamActive=false, bossAlive=false"));
	}

	@Test
	void anUnloadedBossHasNotFallenAndIsHeldAgainWhenItLoads() {
		host.overworld.setTimeOfDay(6 * DAY + 14000);
		host.command("/zombieium boss start");
		host.tick(61);
		class_1642 boss = (class_1642) host.living("Zombieium").get(0);
		// Its chunk unloads: it is removed with its health left.
		boss.method_31472();
		// Removal with health left is not a death, so there is no fall message and nothing is
		// dropped.
		host.tick(1);
		assertFalse(host.player.messages.contains("Zombieium has fallen."));
		assertTrue(host.overworld.entities.stream().noneMatch(class_1542.class::isInstance));

		// A new entity carrying the boss's UUID plays the boss loading back; within two ticks the
		// manager holds it as the live boss again and shows its bar.
		class_1642 loaded = class_1299.field_6051.method_5883(host.overworld, class_3730.field_16459);
		loaded.setUuid(boss.method_5667());
		host.overworld.method_8649(loaded);
		host.tick(2);
		assertTrue(bossStatus().contains("bossAlive=true"));
		assertEquals(1, host.player.bossBars.size());
		host.command("/zombieium boss end");
	}

	@Test
	void eachNightRollsOnceAndNotBelowTheMinimum() {
		configure(config -> {
			config.zombieiumBossChancePercent = 100.0;
			// Night 4 (3 × 24000 + 18000) is below the minimum of 5, so even a 100% chance starts
			// nothing; night 5 (4 × 24000 + 18000) does.
			config.minimumNightBeforeZombieiumBoss = 5;
		});
		host.overworld.setTimeOfDay(3 * DAY + 18000 - 1);
		host.tick(1);
		assertTrue(bossStatus().contains("beamActive=false"));

		host.overworld.setTimeOfDay(4 * DAY + 18000 - 1);
		host.tick(1);
		assertTrue(bossStatus().contains("beamActive=true, bossAlive=false, nightNumber=5"));
		class_2168 end = host.command("/zombieium boss end");
		assertEquals(List.of(), end.errors);
		// After the end, the beam stays off on the next tick of the same night.
		host.tick(1);
		assertTrue(bossStatus().contains("beamActive=false"));
	}
}
