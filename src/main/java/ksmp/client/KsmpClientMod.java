/*
 * Client-side setup that binds each of the three altar screen handler types to the screen class
 * built when that menu opens on the client.
 */
package ksmp.client;

import ksmp.registry.KsmpScreenHandlers;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_3929;

public final class KsmpClientMod implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        class_3929.method_17542(KsmpScreenHandlers.ADMIN_ALTAR, AdminCraftingAltarScreen::new);
        class_3929.method_17542(KsmpScreenHandlers.PLAYER_ALTAR, PlayerCraftingAltarScreen::new);
        class_3929.method_17542(KsmpScreenHandlers.REVIVAL_ALTAR, RevivalAltarScreen::new);
    }
}
