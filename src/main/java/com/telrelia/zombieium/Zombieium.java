/*
 * Loads the Zombieium config first, then registers a command hook, an entity-load handler and two
 * end-of-server-tick handlers, and finally logs that loading finished. The config load comes
 * before every registration, so the config is read before any of these callbacks can run.
 */
package com.telrelia.zombieium;

import com.telrelia.zombieium.command.ZombieiumCommands;
import com.telrelia.zombieium.config.ZombieiumConfigManager;
import com.telrelia.zombieium.spawn.ZombieiumBossEncounterManager;
import com.telrelia.zombieium.spawn.ZombieiumHostileSpawnBlocker;
import com.telrelia.zombieium.spawn.ZombieiumNightSpawner;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Zombieium implements ModInitializer {
    /**
     * MOD_ID also names the shared logger.
     */
    public static final String MOD_ID = "zombieium";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ZombieiumConfigManager.load();

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> ZombieiumCommands.register(dispatcher));
        ServerEntityEvents.ENTITY_LOAD.register(ZombieiumHostileSpawnBlocker::handleEntityLoad);
        // The boss manager and the night spawner listen on the same end-of-tick event; the boss
        // manager is registered first, so it comes first in each tick's listener order.
        ServerTickEvents.END_SERVER_TICK.register(ZombieiumBossEncounterManager::tick);
        ServerTickEvents.END_SERVER_TICK.register(ZombieiumNightSpawner::tick);

        LOGGER.info("Zombieium loaded. Night zombie spawning is active.");
    }
}
