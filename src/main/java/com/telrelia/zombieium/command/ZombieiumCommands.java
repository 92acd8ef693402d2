/*
 * Registers the /zombieium command tree on a Brigadier dispatcher and routes each leaf literal to
 * a handler that reads or changes mod state through the config manager, the night spawner and the
 * boss encounter manager. The status and boss status branches have no requirement, while reload,
 * spawnnow, boss start and boss end are gated by source.method_9259(2). Each handler replies to
 * the command source and returns an int as the command result, either 1 or 0 for success or
 * failure, except spawnnow, which returns the number of zombies spawned.
 */
package com.telrelia.zombieium.command;

import com.telrelia.zombieium.config.ZombieiumConfig;
import com.telrelia.zombieium.config.ZombieiumConfigManager;
import com.telrelia.zombieium.spawn.ZombieiumBossEncounterManager;
import com.telrelia.zombieium.spawn.ZombieiumBossEncounterManager.EncounterInfo;
import com.telrelia.zombieium.spawn.ZombieiumNightSpawner;
import com.telrelia.zombieium.spawn.ZombieiumNightSpawner.SpawnSummary;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Static-only holder; the private constructor keeps it from being instantiated.
 */
public final class ZombieiumCommands {
	private ZombieiumCommands() {
	}

	/**
	 * Only leaf literals carry executes, so the bare root or bare boss literal has no handler of
	 * its own; new subcommands need their own requires call if they change state.
	 */
	public static void register(CommandDispatcher<class_2168> dispatcher) {
		dispatcher.register(class_2170.method_9247("zombieium")
				.then(class_2170.method_9247("status")
						.executes(context -> showStatus(context.getSource())))
				.then(class_2170.method_9247("reload")
						.requires(source -> source.method_9259(2))
						.executes(context -> reloadConfig(context.getSource())))
				.then(class_2170.method_9247("spawnnow")
						.requires(source -> source.method_9259(2))
						.executes(context -> spawnNow(context.getSource())))
				.then(class_2170.method_9247("boss")
						.then(class_2170.method_9247("status")
								.executes(context -> showBossStatus(context.getSource())))
						.then(class_2170.method_9247("start")
								.requires(source -> source.method_9259(2))
								.executes(context -> startBossEncounter(context.getSource())))
						.then(class_2170.method_9247("end")
								.requires(source -> source.method_9259(2))
								.executes(context -> endBossEncounter(context.getSource())))));
	}

	private static int showStatus(class_2168 source) {
		ZombieiumConfig config = ZombieiumConfigManager.getConfig();
		// The boss fields come from the world the server returns for class_1937.field_25179, not
		// from the source's own world as in showBossStatus, so this report is the same wherever
		// the command is run; the config snapshot is read once and captured by every message
		// lambda below.
		EncounterInfo bossInfo = ZombieiumBossEncounterManager.getEncounterInfo(source.method_9211().method_3847(class_1937.field_25179), config);
		// These read-only lines pass false as the second argument, while the state-changing
		// handlers below pass true.
		source.method_9226(() -> class_2561.method_43470("Zombieium settings"), false);
		source.method_9226(() -> class_2561.method_43470("enabled=" + config.enabled
				+ ", overworldOnly=" + config.overworldOnly
				+ ", skipCreativePlayers=" + config.skipCreativePlayers
				+ ", skipSpectators=" + config.skipSpectators
				+ ", debug=" + config.debug), false);
		source.method_9226(() -> class_2561.method_43470("minSpawnDistance=" + config.minSpawnDistance
				+ ", maxSpawnDistance=" + config.maxSpawnDistance
				+ ", zombiesPerCycle=" + config.zombiesPerCycle), false);
		source.method_9226(() -> class_2561.method_43470("spawnIntervalTicks=" + config.spawnIntervalTicks
				+ ", maxNearbyZombiesPerPlayer=" + config.maxNearbyZombiesPerPlayer), false);
		source.method_9226(() -> class_2561.method_43470("enableZombieiumBossEvent=" + config.enableZombieiumBossEvent
				+ ", zombieiumBossChancePercent=" + config.zombieiumBossChancePercent
				+ ", minimumNightBeforeZombieiumBoss=" + config.minimumNightBeforeZombieiumBoss
				+ ", zombieiumBeamDurationTicks=" + config.zombieiumBeamDurationTicks), false);
		source.method_9226(() -> class_2561.method_43470("zombieiumBossMaxHealth=" + config.zombieiumBossMaxHealth
				+ ", zombieiumBossSpeedMultiplier=" + config.zombieiumBossSpeedMultiplier
				+ ", zombieiumBossFollowRangeMultiplier=" + config.zombieiumBossFollowRangeMultiplier
				+ ", zombieiumBossAttackDamageMultiplier=" + config.zombieiumBossAttackDamageMultiplier), false);
		source.method_9226(() -> class_2561.method_43470("zombieiumBossChatMessages=" + config.zombieiumBossChatMessages
				+ ", bossBeamActive=" + bossInfo.beamActive()
				+ ", bossAlive=" + bossInfo.bossAlive()
				+ ", markedPlayer=" + bossInfo.markedPlayerName()), false);
		return 1;
	}

	private static int reloadConfig(class_2168 source) {
		// Handlers fetch the config through getConfig on every call, so commands run after this
		// reload see the values loaded from disk.
		ZombieiumConfigManager.load();
		source.method_9226(() -> class_2561.method_43470("Zombieium config reloaded from disk."), true);
		return 1;
	}

	private static int spawnNow(class_2168 source) {
		// Runs one cycle immediately instead of waiting for the interval; the same summary feeds
		// the reply, the empty-world check and the return value.
		SpawnSummary summary = ZombieiumNightSpawner.runSpawnCycle(source.method_9211(), true);
		source.method_9226(() -> class_2561.method_43470("Zombieium spawn cycle complete: worlds=" + summary.worldsProcessed()
				+ ", playersChecked=" + summary.playersChecked()
				+ ", playersEligible=" + summary.playersEligible()
				+ ", zombiesSpawned=" + summary.zombiesSpawned()), true);
		// The summary line is still sent first, so a run with no eligible world shows its counts
		// followed by this error.
		if (summary.worldsProcessed() == 0) {
			source.method_9213(class_2561.method_43470("No worlds were eligible. It must be night, difficulty cannot be Peaceful, and monster spawning must be enabled."));
		}
		// The spawn count becomes the command result, so a run that spawns 3 zombies returns 3 and
		// one that spawns none returns 0.
		return summary.zombiesSpawned();
	}

	private static int showBossStatus(class_2168 source) {
		ZombieiumConfig config = ZombieiumConfigManager.getConfig();
		EncounterInfo info = ZombieiumBossEncounterManager.getEncounterInfo(source.method_9225(), config);
		source.method_9226(() -> class_2561.method_43470("Zombieium boss: beamActive=" + info.beamActive()
				+ ", bossAlive=" + info.bossAlive()
				+ ", nightNumber=" + info.nightNumber()
				+ ", markedPlayer=" + info.markedPlayerName()), false);
		// The result reflects encounter activity, not whether the report was sent: 1 while a beam
		// or boss is active, otherwise 0.
		return info.beamActive() || info.bossAlive() ? 1 : 0;
	}

	private static int startBossEncounter(class_2168 source) {
		// When the source's entity is not a class_3222, player stays null and forceStart decides
		// eligibility with no player.
		class_3222 player = source.method_9228() instanceof class_3222 serverPlayer ? serverPlayer : null;
		// A false result sends only the error and returns 0; no encounter feedback is sent in that
		// case.
		if (!ZombieiumBossEncounterManager.forceStart(source.method_9225(), player)) {
			source.method_9213(class_2561.method_43470("Zombieium boss can only start in the Overworld at night with an eligible player."));
			return 0;
		}
		source.method_9226(() -> class_2561.method_43470("Zombieium boss encounter started for the current world."), true);
		return 1;
	}

	private static int endBossEncounter(class_2168 source) {
		// Only the source's own world is checked, so an encounter running in another world is not
		// ended here.
		if (!ZombieiumBossEncounterManager.forceEnd(source.method_9225())) {
			source.method_9213(class_2561.method_43470("No active Zombieium boss encounter is running in this world."));
			return 0;
		}
		source.method_9226(() -> class_2561.method_43470("Zombieium boss encounter ended for the current world."), true);
		return 1;
	}
}
