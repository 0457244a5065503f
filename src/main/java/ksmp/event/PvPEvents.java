/*
 * Connects the PvP system to Fabric events. It forwards server start, ticks, joins, disconnects,
 * respawns, damage, deaths and item use to CombatTagManager and PvPManager. The core rule is the
 * damage gate. Player-on-player damage of two types is refused, with a message to the attacker,
 * when PvP is off, when friendly fire is not allowed, or when either side has respawn immunity.
 * Otherwise both players are tagged. KsmpConfig is read anew in the respawn, damage-gate and
 * item-use handlers. Ticks, joins, disconnects, after-damage and deaths are forwarded without
 * checking it.
 */
package ksmp.event;

import ksmp.command.KsmpCommands;
import ksmp.config.KsmpConfig;
import ksmp.config.KsmpConfigManager;
import ksmp.pvp.CombatTagManager;
import ksmp.pvp.PvPManager;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_8111;

/**
 * Registers Fabric PvP (combat tagging) hooks.
 */
public final class PvPEvents {
    private PvPEvents() { }

    public static void register() {
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            CombatTagManager.init(server);
            KsmpCommands.installCombatCommandGuards(server);
        });

        ServerTickEvents.END_SERVER_TICK.register(CombatTagManager::tickPlayers);

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> CombatTagManager.handleJoin(handler.method_32311()));
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> CombatTagManager.handleDisconnect(handler.method_32311()));

        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            KsmpConfig config = KsmpConfigManager.get();
            // Immunity is granted only when both flags are on, and it goes to newPlayer, the
            // object that exists after the respawn.
            if (!config.enablePvPSystem || !config.enableRespawnImmunity) {
                return;
            }
            CombatTagManager.setRespawnImmunity(newPlayer);
        });

        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            KsmpConfig config = KsmpConfigManager.get();
            if (!config.enablePvPSystem) {
                return true;
            }

            if (!(entity instanceof class_3222 target)) {
                return true;
            }

            // The PvP rules apply only when source.method_5529() is a server player. Every other
            // source passes with true.
            class_1297 sourceEntity = source.method_5529();
            if (!(sourceEntity instanceof class_3222 attacker)) {
                return true;
            }

            // Only the two class_8111 types named here count as PvP. A player's damage of any
            // other type passes without tagging anyone.
            if (!source.method_49708(class_8111.field_42320) && !source.method_49708(class_8111.field_42360)) {
                return true;
            }

            // The checks run in a fixed order, and the first one that fails picks the message. For
            // example, an immune attacker hitting an immune target, with PvP on and friendly fire
            // allowed, gets the attacker-immunity message.
            if (!PvPManager.isPvPEnabled()) {
                attacker.method_7353(class_2561.method_43470("PvP is currently disabled."), true);
                return false;
            }

            if (!PvPManager.isFriendlyFireAllowed(attacker, target)) {
                attacker.method_7353(class_2561.method_43470("Friendly fire is disabled."), true);
                return false;
            }

            if (CombatTagManager.hasRespawnImmunity(attacker)) {
                attacker.method_7353(class_2561.method_43470("You cannot attack while PvP-immune."), true);
                return false;
            }

            if (CombatTagManager.hasRespawnImmunity(target)) {
                attacker.method_7353(class_2561.method_43470("Target has PvP immunity."), true);
                return false;
            }

            // Tagging happens only after all four checks pass, so a refused hit never starts
            // combat.
            CombatTagManager.tagPlayers(attacker, target);
            return true;
        });

        ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, amount, taken, blocked) -> {
            if (!(entity instanceof class_3222 player)) {
                return;
            }
            // Every damage a player takes is passed on, not just PvP damage.
            CombatTagManager.onAnyDamageTaken(player);
        });

        // Every living entity's death is forwarded, player or not, so handleLoggerDeath receives
        // them all.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> CombatTagManager.handleLoggerDeath(entity));

        UseItemCallback.EVENT.register((player, world, hand) -> {
            KsmpConfig config = KsmpConfigManager.get();
            if (!config.enablePvPSystem || !config.enableCombatTag) {
                return class_1269.field_5811;
            }
            if (!(player instanceof class_3222 serverPlayer)) {
                return class_1269.field_5811;
            }
            if (!CombatTagManager.isInCombat(serverPlayer)) {
                return class_1269.field_5811;
            }
            // Only these two items in the hand being used are refused while in combat. Every other
            // path returns field_5811.
            if (player.method_5998(hand).method_31574(class_1802.field_8634) || player.method_5998(hand).method_31574(class_1802.field_8233)) {
                player.method_7353(class_2561.method_43470("You cannot teleport while in combat."), true);
                return class_1269.field_5814;
            }
            return class_1269.field_5811;
        });
    }
}
