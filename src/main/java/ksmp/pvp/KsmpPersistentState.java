/*
 * Persists the PvP data as one saved compound: combat and immunity expiry times, the two logger
 * maps and the killOnJoin set. CODEC converts through fromNbt and toNbt, so each section is
 * written and read under the same key and layout. The getters hand out the live collections, which
 * CombatTagManager changes directly before calling method_80.
 */
package ksmp.pvp;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_10741;
import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_4284;

public final class KsmpPersistentState extends class_18 {
    private static final String STATE_ID = "ksmp_state";
    private static final String COMBAT_KEY = "combat";
    private static final String IMMUNITY_KEY = "immunity";
    private static final String LOGGER_BY_PLAYER_KEY = "loggerByPlayer";
    private static final String PLAYER_BY_LOGGER_KEY = "playerByLogger";
    private static final String KILL_ON_JOIN_KEY = "killOnJoin";

    public static final Codec<KsmpPersistentState> CODEC =
        class_2487.field_25128.xmap(KsmpPersistentState::fromNbt, KsmpPersistentState::toNbt);

    public static final class_10741<KsmpPersistentState> TYPE =
        new class_10741<>(STATE_ID, KsmpPersistentState::new, CODEC, class_4284.field_19212);

    /**
     * Expiry times keyed by player UUID; loggerByPlayer and playerByLogger are kept inverse by
     * their callers.
     */
    private final Map<UUID, Long> combatUntil = new HashMap<>();
    private final Map<UUID, Long> immunityUntil = new HashMap<>();
    private final Map<UUID, UUID> loggerByPlayer = new HashMap<>();
    private final Map<UUID, UUID> playerByLogger = new HashMap<>();
    private final Set<UUID> killOnJoin = new HashSet<>();

    public static KsmpPersistentState fromNbt(class_2487 nbt) {
        KsmpPersistentState state = new KsmpPersistentState();
        // Each section is read from its own compound, and malformed entries are skipped instead of
        // failing the whole load.
        state.readMap(nbt.method_68568(COMBAT_KEY), state.combatUntil);
        state.readMap(nbt.method_68568(IMMUNITY_KEY), state.immunityUntil);
        state.readUuidMap(nbt.method_68568(LOGGER_BY_PLAYER_KEY), state.loggerByPlayer);
        state.readUuidMap(nbt.method_68568(PLAYER_BY_LOGGER_KEY), state.playerByLogger);

        // List entries that read as empty or are not valid UUID strings are dropped.
        class_2499 killList = nbt.method_68569(KILL_ON_JOIN_KEY);
        for (int i = 0; i < killList.size(); i++) {
            String raw = killList.method_68577(i, "");
            if (raw.isEmpty()) {
                continue;
            }
            try {
                state.killOnJoin.add(UUID.fromString(raw));
            } catch (IllegalArgumentException ignored) {
            }
        }

        return state;
    }

    public class_2487 toNbt() {
        class_2487 nbt = new class_2487();
        nbt.method_10566(COMBAT_KEY, writeMap(combatUntil));
        nbt.method_10566(IMMUNITY_KEY, writeMap(immunityUntil));
        nbt.method_10566(LOGGER_BY_PLAYER_KEY, writeUuidMap(loggerByPlayer));
        nbt.method_10566(PLAYER_BY_LOGGER_KEY, writeUuidMap(playerByLogger));

        class_2499 killList = new class_2499();
        for (UUID uuid : killOnJoin) {
            // The set is saved as a list of UUID strings, since it has no values to key.
            killList.add(class_2519.method_23256(uuid.toString()));
        }
        nbt.method_10566(KILL_ON_JOIN_KEY, killList);
        return nbt;
    }

    public Map<UUID, Long> getCombatUntil() {
        return combatUntil;
    }

    public Map<UUID, Long> getImmunityUntil() {
        return immunityUntil;
    }

    public Map<UUID, UUID> getLoggerByPlayer() {
        return loggerByPlayer;
    }

    public Map<UUID, UUID> getPlayerByLogger() {
        return playerByLogger;
    }

    public Set<UUID> getKillOnJoin() {
        return killOnJoin;
    }

    private void readMap(class_2487 compound, Map<UUID, Long> map) {
        // Keys that are not UUID strings are skipped, as are keys for which method_10537 yields no
        // value.
        for (String key : compound.method_10541()) {
            try {
                UUID uuid = UUID.fromString(key);
                compound.method_10537(key).ifPresent((value) -> map.put(uuid, value));
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    private class_2487 writeMap(Map<UUID, Long> map) {
        class_2487 compound = new class_2487();
        for (Map.Entry<UUID, Long> entry : map.entrySet()) {
            // Each UUID is written as its string form with its long, the layout readMap expects.
            compound.method_10544(entry.getKey().toString(), entry.getValue());
        }
        return compound;
    }

    private void readUuidMap(class_2487 compound, Map<UUID, UUID> map) {
        // Key and value must both parse as UUIDs; an empty or invalid value drops only that entry,
        // e.g. a key mapped to "" is skipped.
        for (String key : compound.method_10541()) {
            try {
                UUID uuidKey = UUID.fromString(key);
                String raw = compound.method_68564(key, "");
                if (raw.isEmpty()) {
                    continue;
                }
                UUID uuidValue = UUID.fromString(raw);
                map.put(uuidKey, uuidValue);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    private class_2487 writeUuidMap(Map<UUID, UUID> map) {
        class_2487 compound = new class_2487();
        for (Map.Entry<UUID, UUID> entry : map.entrySet()) {
            // Both UUIDs are stored as strings, matching readUuidMap.
            compound.method_10582(entry.getKey().toString(), entry.getValue().toString());
        }
        return compound;
    }
}
