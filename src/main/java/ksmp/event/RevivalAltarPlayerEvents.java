/*
 * Keeps players who died inside the revival system's dead state. A death calls
 * RevivalAltarLogic.markDead, and a player-data copy passes the mark on to the new player object.
 * ensureSpectator is applied after respawn, on join, and at the end of every server tick for each
 * player in the server's list. A join also records the player's name in
 * RevivalAltarPlayerRegistry, which loads when the server starts.
 */
package ksmp.event;

import ksmp.revival.RevivalAltarLogic;
import ksmp.revival.RevivalAltarPlayerRegistry;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3222;

public final class RevivalAltarPlayerEvents {
    private RevivalAltarPlayerEvents() { }

    public static void register() {
        ServerLifecycleEvents.SERVER_STARTED.register(RevivalAltarPlayerRegistry::load);

        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (entity instanceof class_3222 player) {
                RevivalAltarLogic.markDead(player);
            }
        });

        // The mark on oldPlayer is copied onto newPlayer. It is checked on every copy, not only
        // after deaths, and it can only add the mark, never clear it.
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
            if (RevivalAltarLogic.isDead(oldPlayer)) {
                RevivalAltarLogic.markDead(newPlayer);
            }
        });

        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            RevivalAltarLogic.ensureSpectator(newPlayer);
        });

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // Records the name string from method_5477, not a UUID.
            RevivalAltarPlayerRegistry.add(server, handler.method_32311().method_5477().getString());
            RevivalAltarLogic.ensureSpectator(handler.method_32311());
        });

        // Runs for every player on every tick, so a player who misses the respawn or join hooks
        // still gets ensureSpectator within one tick.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                RevivalAltarLogic.ensureSpectator(player);
            }
        });
    }
}
