/*
 * Filters entities as they are loaded into the Overworld while the mod is enabled, discarding
 * hostile mobs other than the excluded types and logging each removal when debug is on.
 */
package com.telrelia.zombieium.spawn;

import com.telrelia.zombieium.Zombieium;
import com.telrelia.zombieium.config.ZombieiumConfig;
import com.telrelia.zombieium.config.ZombieiumConfigManager;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1528;
import net.minecraft.class_1588;
import net.minecraft.class_1642;
import net.minecraft.class_1937;
import net.minecraft.class_3218;

/**
 * While enabled, removes every hostile mob (class_1588) loaded into the Overworld.
 */
public final class ZombieiumHostileSpawnBlocker {
    private ZombieiumHostileSpawnBlocker() {
    }

    /**
     * Nothing is done outside the Overworld or when the mod is disabled.
     */
    public static void handleEntityLoad(class_1297 entity, class_3218 world) {
        ZombieiumConfig config = ZombieiumConfigManager.getConfig();
        if (!config.enabled || !class_1937.field_25179.equals(world.method_27983())) {
            return;
        }

        // Zombies (class_1642) are excluded so the encounter boss, itself a zombie, stays;
        // class_1528 is excluded as well.
        if (!(entity instanceof class_1588) || entity instanceof class_1642 || entity instanceof class_1528) {
            return;
        }

        if (config.debug) {
            Zombieium.LOGGER.info(
                    "Zombieium debug: removed hostile overworld mob {} at {} {} {}",
                    class_1299.method_5890(entity.method_5864()),
                    entity.method_31477(),
                    entity.method_31478(),
                    entity.method_31479()
            );
        }

        // Removal happens after logging, so the logged type and position are those of the removed
        // mob.
        entity.method_31472();
    }
}
