/*
 * Gives Mod Menu a factory that builds a ZombieiumConfigScreen from the parent it receives.
 */
package com.telrelia.zombieium.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ZombieiumModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ZombieiumConfigScreen::new;
    }
}
