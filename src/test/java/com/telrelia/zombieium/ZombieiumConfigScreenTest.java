/*
 * Drives the Mod Menu config screen through ExampleHost, typing into text fields counted from 1 in
 * screen order and pressing the first button whose label starts with the given text.
 */
package com.telrelia.zombieium;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telrelia.zombieium.config.ZombieiumConfigManager;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ZombieiumConfigScreenTest extends HostTest {
	@Test
	void savedEditsReachTheLiveConfigAndTheFile() throws Exception {
		host.openConfig();
		// Field 1 holds the min spawn distance and field 3 the zombies per cycle; Boss chat
		// messages starts on, so one press turns it off.
		host.textField(1).method_1852("30");
		host.textField(3).method_1852("7");
		host.click("Boss chat messages");
		host.click("Save & Back");
		assertNull(host.client.currentScreen);
		assertEquals(30, ZombieiumConfigManager.getConfig().minSpawnDistance);
		assertEquals(7, ZombieiumConfigManager.getConfig().zombiesPerCycle);
		assertFalse(ZombieiumConfigManager.getConfig().zombieiumBossChatMessages);
		assertTrue(Files.readString(configFile()).contains("\"zombiesPerCycle\": 7"));
	}

	@Test
	void invalidFieldsShowAnErrorAndSaveNothingAndDiscardKeepsTheOldValues() {
		host.openConfig();
		host.textField(1).method_1852("");
		host.click("Save & Back");
		assertTrue(host.screenText().contains("Min spawn distance cannot be empty."));

		// 300 passes the empty check but exceeds the default max of 200, so a second error appears
		// and the live value stays at its default of 20.
		host.textField(1).method_1852("300");
		host.click("Save & Back");
		assertTrue(host.screenText().contains("Max spawn distance must be greater than or equal to min distance."));
		assertEquals(20, ZombieiumConfigManager.getConfig().minSpawnDistance);

		// Discard closes the screen without applying the typed 300.
		host.click("Discard");
		assertNull(host.client.currentScreen);
		assertEquals(20, ZombieiumConfigManager.getConfig().minSpawnDistance);
	}

	@Test
	void toggleFlipsOnEachPress() {
		host.openConfig();
		host.click("Debug mode");
		assertTrue(host.screenText().contains("[Debug mode: On]"));
		host.click("Debug mode");
		assertTrue(host.screenText().contains("[Debug mode: Off]"));
	}
}
