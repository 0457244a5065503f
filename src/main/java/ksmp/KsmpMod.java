package ksmp;

import ksmp.command.KsmpCommands;
import ksmp.config.KsmpConfigManager;
import ksmp.event.AdminCraftingAltarEvents;
import ksmp.event.EmeraldPickaxeEvents;
import ksmp.event.LegendaryItemProtectionHandler;
import ksmp.event.PvPEvents;
import ksmp.event.RevivalAltarEvents;
import ksmp.event.RevivalAltarPlayerEvents;
import ksmp.event.VoidBladeEvents;
import ksmp.event.WitherboneDragonEvents;
import ksmp.registry.KsmpBlockEntities;
import ksmp.registry.KsmpBlocks;
import ksmp.registry.KsmpEntities;
import ksmp.registry.KsmpItems;
import ksmp.registry.KsmpScreenHandlers;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_5455;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mod entry point; registers content, event handlers and commands once at startup.
 */
public final class KsmpMod implements ModInitializer {
    public static final String MOD_ID = "ksmp";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * The running server's registries. Enchantments are data-driven, so they are looked up here and
     * not in the static root registry.
     */
    public static class_5455 registries;

    @Override
    public void onInitialize() {
        // Config loads first so every registry and event handler after it can read settings during
        // its own registration.
        KsmpConfigManager.init();
        ServerLifecycleEvents.SERVER_STARTING.register(server -> registries = server.method_30611());
        // Items register before blocks, block entities, screen handlers and entities, so each
        // group can refer to the ones set up before it.
        KsmpItems.register();
        KsmpBlocks.register();
        KsmpBlockEntities.register();
        KsmpScreenHandlers.register();
        KsmpEntities.register();
        // Event handlers register only after every registry, so the content they check for already
        // exists.
        // PvP's damage check must run before the void blade's, which cancels the hit and re-deals it
        // with no attacker; ALLOW_DAMAGE listeners run in registration order.
        PvPEvents.register();
        VoidBladeEvents.register();
        EmeraldPickaxeEvents.register();
        LegendaryItemProtectionHandler.register();
        WitherboneDragonEvents.register();
        AdminCraftingAltarEvents.register();
        RevivalAltarEvents.register();
        RevivalAltarPlayerEvents.register();
        KsmpCommands.register();
    }
}
