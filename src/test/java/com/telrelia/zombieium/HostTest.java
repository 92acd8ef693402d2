/*
 * Before each test the config is put back to defaults, and a new ExampleHost is built on the
 * modMenu entrypoint loaded once for the class. Subclasses change settings through configure,
 * which edits a copy and hands it to setConfig to be sanitized, installed and written to
 * configFile.
 */
package com.telrelia.zombieium;

import com.telrelia.zombieium.config.ZombieiumConfig;
import com.telrelia.zombieium.config.ZombieiumConfigManager;
import com.terraformersmc.modmenu.api.ModMenuApi;

import example.ExampleHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the mod through the example host once per test class (one JVM each), and a fresh server per test. */
abstract class HostTest {
	@TempDir
	static Path gameDir;
	static ModMenuApi modMenu;
	ExampleHost host;

	@BeforeAll
	static void loadMod() throws Exception {
		modMenu = ExampleHost.loadMod(gameDir);
	}

	@BeforeEach
	void startServer() throws Exception {
		// With no file present, load() installs fresh defaults and writes them, so settings from
		// an earlier test do not carry over.
		Files.deleteIfExists(configFile());
		ZombieiumConfigManager.load();
		host = new ExampleHost(modMenu);
	}

	static Path configFile() {
		return gameDir.resolve("config/zombieium.json");
	}

	static void configure(Consumer<ZombieiumConfig> change) {
		ZombieiumConfig config = ZombieiumConfigManager.copyConfig();
		change.accept(config);
		ZombieiumConfigManager.setConfig(config);
	}
}
