/*
 * Tracks combat tags and respawn immunity as expiry times from getTime, held in the shared
 * KsmpPersistentState, and handles players who leave while tagged. init must set server and state
 * first; while state is null most methods return early or a neutral value, and tickPlayers
 * initialises it lazily. tickPlayers expires tags and updates the action-bar countdown.
 * handleDisconnect kills a tagged player or spawns a logger entity, and handleJoin and
 * handleLoggerDeath resolve that logger later through the two inverse logger maps and the
 * killOnJoin set.
 */
package ksmp.pvp;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import ksmp.config.KsmpConfig;
import ksmp.config.KsmpConfigManager;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.server.MinecraftServer;

public final class CombatTagManager {
    private static MinecraftServer server;
    private static KsmpPersistentState state;
    /**
     * Last countdown shown to each player, held only in memory, so a message is sent only when the
     * whole seconds change.
     */
    private static final Map<UUID, Integer> lastActionBarSeconds = new HashMap<>();

    private CombatTagManager() {}

    public static void init(MinecraftServer minecraftServer) {
        server = minecraftServer;
        // The state comes from the server's method_30002 world through KsmpPersistentState.TYPE;
        // getTime reads that same world.
        state = minecraftServer.method_30002().method_17983().method_17924(KsmpPersistentState.TYPE);
    }

    public static boolean isInCombat(class_3222 player) {
        if (state == null) {
            return false;
        }
        long now = getTime();
        Long until = state.getCombatUntil().get(player.method_5667());
        return until != null && until > now;
    }

    public static int getCombatSecondsRemaining(class_3222 player) {
        if (state == null) {
            return 0;
        }
        long now = getTime();
        Long until = state.getCombatUntil().get(player.method_5667());
        if (until == null || until <= now) {
            return 0;
        }
        long ticksLeft = until - now;
        // Rounds up to whole seconds: 21 ticks give (21 + 19) / 20 = 2, 20 ticks give 1 and 1 tick
        // gives 1, so a live tag never shows 0.
        return (int) ((ticksLeft + 19) / 20);
    }

    public static void tagPlayers(class_3222 attacker, class_3222 target) {
        KsmpConfig config = KsmpConfigManager.get();
        if (!config.enablePvPSystem || !config.enableCombatTag) {
            return;
        }
        if (state == null) {
            return;
        }
        // Both players get one shared expiry, the seconds scaled by 20; e.g. 15 seconds at time
        // 1000 gives 1300. A new tag replaces any older expiry, even a later one.
        long until = getTime() + (config.combatTagSeconds * 20L);
        state.getCombatUntil().put(attacker.method_5667(), until);
        state.getCombatUntil().put(target.method_5667(), until);
        state.method_80();
    }

    public static void setRespawnImmunity(class_3222 player) {
        KsmpConfig config = KsmpConfigManager.get();
        if (!config.enablePvPSystem || !config.enableRespawnImmunity) {
            return;
        }
        if (state == null) {
            return;
        }
        // Same scaling as tagPlayers: 5 seconds adds 100.
        long until = getTime() + (config.respawnImmunitySeconds * 20L);
        state.getImmunityUntil().put(player.method_5667(), until);
        state.method_80();
    }

    public static boolean hasRespawnImmunity(class_3222 player) {
        if (state == null) {
            return false;
        }
        long now = getTime();
        Long until = state.getImmunityUntil().get(player.method_5667());
        return until != null && until > now;
    }

    public static void clearRespawnImmunity(class_3222 player) {
        if (state == null) {
            return;
        }
        // The state is marked only when an entry was actually removed.
        if (state.getImmunityUntil().remove(player.method_5667()) != null) {
            state.method_80();
        }
    }

    public static void onAnyDamageTaken(class_3222 player) {
        // Any damage ends live immunity early; without live immunity nothing changes, even if an
        // expired entry remains.
        if (!hasRespawnImmunity(player)) {
            return;
        }
        clearRespawnImmunity(player);
    }

    public static void tickPlayers(MinecraftServer minecraftServer) {
        if (state == null) {
            // Lazy initialisation lets ticking work even if init was not called before.
            init(minecraftServer);
        }
        long now = getTime();
        for (class_3222 player : minecraftServer.method_3760().method_14571()) {
            tickPlayer(player, now);
        }
    }

    private static void tickPlayer(class_3222 player, long now) {
        UUID uuid = player.method_5667();
        Long until = state.getCombatUntil().get(uuid);

        // An expired entry is removed from the state, and the cached countdown is dropped so a
        // later tag shows its first value.
        if (until == null || until <= now) {
            if (until != null) {
                state.getCombatUntil().remove(uuid);
                state.method_80();
            }
            lastActionBarSeconds.remove(uuid);
            return;
        }

        int seconds = (int) ((until - now + 19) / 20);
        Integer last = lastActionBarSeconds.put(uuid, seconds);
        // The null check guards the unboxing in last != seconds.
        if (last == null || last != seconds) {
            player.method_7353(class_2561.method_43470("In Combat: " + seconds + "s"), true);
        }
    }

    public static void handleDisconnect(class_3222 player) {
        KsmpConfig config = KsmpConfigManager.get();
        if (!config.enablePvPSystem || !config.enableSafeLogout) {
            return;
        }
        if (state == null) {
            return;
        }

        // The cache is cleared before the combat check, so it goes for tagged and untagged players
        // alike.
        lastActionBarSeconds.remove(player.method_5667());

        if (!isInCombat(player)) {
            return;
        }

        // With combatLogKill the player takes Float.MAX_VALUE damage from the world's method_48829
        // source and no logger is spawned; both branches then remove the tag.
        if (config.combatLogKill) {
            class_3218 world = player.method_51469();
            player.method_64397(world, world.method_48963().method_48829(), Float.MAX_VALUE);
            state.getCombatUntil().remove(player.method_5667());
            state.method_80();
            return;
        }

        spawnCombatLogger(player);
        state.getCombatUntil().remove(player.method_5667());
        state.method_80();
    }

    public static void handleJoin(class_3222 player) {
        if (state == null) {
            return;
        }
        UUID playerUuid = player.method_5667();

        // On rejoin the player's logger leaves both maps and the world, then a kill queued by
        // handleLoggerDeath is applied.
        UUID loggerUuid = state.getLoggerByPlayer().remove(playerUuid);
        if (loggerUuid != null) {
            state.getPlayerByLogger().remove(loggerUuid);
            removeLoggerEntity(loggerUuid);
            state.method_80();
        }

        if (state.getKillOnJoin().remove(playerUuid)) {
            state.method_80();
            class_3218 world = player.method_51469();
            player.method_64397(world, world.method_48963().method_48829(), Float.MAX_VALUE);
        }
    }

    public static void handleLoggerDeath(class_1297 entity) {
        if (state == null) {
            return;
        }
        UUID loggerUuid = entity.method_5667();
        // Only entities found in playerByLogger count; both map entries go and the player is
        // queued in killOnJoin for handleJoin.
        UUID playerUuid = state.getPlayerByLogger().remove(loggerUuid);
        if (playerUuid != null) {
            state.getLoggerByPlayer().remove(playerUuid);
            state.getKillOnJoin().add(playerUuid);
            state.method_80();
        }
    }

    private static void spawnCombatLogger(class_3222 player) {
        class_3218 world = player.method_51469();
        class_1642 logger = class_1299.field_6051.method_5883(world, class_3730.field_16462);
        // method_5883 may return null, and then nothing is spawned and the maps stay unchanged.
        if (logger == null) {
            return;
        }

        // Before being added to the world, the logger takes the player's coordinates and angles, a
        // name built from the player's name, several flags and the player's method_6032 value.
        logger.method_5808(player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
        logger.method_5665(class_2561.method_43470("Combat Logger: " + player.method_5477().getString()));
        logger.method_5880(true);
        logger.method_5803(true);
        logger.method_5971();
        logger.method_5977(true);
        logger.method_6033(player.method_6032());

        copyEquipment(player, logger, class_1304.field_6173);
        copyEquipment(player, logger, class_1304.field_6171);
        copyEquipment(player, logger, class_1304.field_6169);
        copyEquipment(player, logger, class_1304.field_6174);
        copyEquipment(player, logger, class_1304.field_6172);
        copyEquipment(player, logger, class_1304.field_6166);

        world.method_8649(logger);

        UUID playerUuid = player.method_5667();
        UUID loggerUuid = logger.method_5667();
        // Both directions are stored so the logger is found from the player on join and the player
        // from the logger on death.
        state.getLoggerByPlayer().put(playerUuid, loggerUuid);
        state.getPlayerByLogger().put(loggerUuid, playerUuid);
        state.method_80();
    }

    private static void copyEquipment(class_3222 player, class_1642 logger, class_1304 slot) {
        class_1799 stack = player.method_6118(slot);
        // Empty slots are skipped, leaving the logger's slot as it was.
        if (!stack.method_7960()) {
            logger.method_5673(slot, stack.method_7972());
        }
    }

    private static void removeLoggerEntity(UUID loggerUuid) {
        if (server == null) {
            return;
        }
        // The first entity with that UUID in any world is discarded; nothing happens when the
        // server is unset or no world holds it.
        for (class_3218 world : server.method_3738()) {
            class_1297 entity = world.method_66347(loggerUuid);
            if (entity != null) {
                entity.method_31472();
                return;
            }
        }
    }

    private static long getTime() {
        // Before init the time is 0, so expiries computed then count from zero.
        if (server == null) {
            return 0L;
        }
        return server.method_30002().method_75260();
    }
}
