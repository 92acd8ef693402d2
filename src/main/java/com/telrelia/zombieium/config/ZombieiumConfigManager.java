package com.telrelia.zombieium.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.telrelia.zombieium.Zombieium;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Holds the live config and keeps it in zombieium.json in the Fabric config directory.
 */
public final class ZombieiumConfigManager {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static ZombieiumConfig config = new ZombieiumConfig();

	private ZombieiumConfigManager() {
	}

	/**
	 * Reads the file over the defaults, so missing keys keep their default; an unreadable file is
	 * logged and leaves the defaults in force, and a missing one is written.
	 */
	public static void load() {
		Path path = getConfigPath();
		ZombieiumConfig loaded = new ZombieiumConfig();
		boolean exists = Files.exists(path);
		if (exists) {
			try (Reader reader = Files.newBufferedReader(path)) {
				ZombieiumConfig read = GSON.fromJson(reader, ZombieiumConfig.class);
				if (read != null) {
					loaded = read;
				}
			} catch (IOException | JsonParseException exception) {
				Zombieium.LOGGER.error("Could not read {}, using the default settings: {}", path, exception.toString());
			}
		}

		loaded.sanitize();
		config = loaded;
		if (!exists) {
			save();
		}
	}

	public static ZombieiumConfig getConfig() {
		return config;
	}

	public static ZombieiumConfig copyConfig() {
		return config.copy();
	}

	public static void setConfig(ZombieiumConfig newConfig) {
		ZombieiumConfig sanitized = newConfig.copy();
		sanitized.sanitize();
		config = sanitized;
		save();
	}

	private static void save() {
		Path path = getConfigPath();
		try {
			Files.createDirectories(path.getParent());
			try (Writer writer = Files.newBufferedWriter(path)) {
				GSON.toJson(config, writer);
			}
		} catch (IOException exception) {
			Zombieium.LOGGER.error("Could not write {}: {}", path, exception.toString());
		}
	}

	private static Path getConfigPath() {
		return FabricLoader.getInstance().getConfigDir().resolve(Zombieium.MOD_ID + ".json");
	}
}
