/*
 * Spawns one Witherbone dragon per lair when a chunk holding that lair's structure start loads in
 * the one world allowed here. onChunkLoad checks two config flags and the world key, then finds a
 * start whose registry id is ksmp:witherbone_lair. The centre of that start's box, packed into a
 * long, is the key into WitherboneLairState. spawnDragon places the entity above that centre, and
 * the key is marked so later loads skip the lair.
 */
package ksmp.event;

import java.util.Map;

import ksmp.config.KsmpConfig;
import ksmp.config.KsmpConfigManager;
import ksmp.entity.WitherboneDragonEntity;
import ksmp.registry.KsmpEntities;
import ksmp.world.WitherboneLairState;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2818;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3449;
import net.minecraft.class_3730;
import net.minecraft.class_7924;

public final class WitherboneDragonEvents {
    /**
     * Each structure's registry id is compared to this value, and any structure with a different
     * id is ignored.
     */
    private static final class_2960 LAIR_ID = class_2960.method_60655("ksmp", "witherbone_lair");

    private WitherboneDragonEvents() {
    }

    public static void register() {
        ServerChunkEvents.CHUNK_LOAD.register(WitherboneDragonEvents::onChunkLoad);
    }

    private static void onChunkLoad(class_3218 world, class_2818 chunk) {
        KsmpConfig config = KsmpConfigManager.get();
        if (!config.enableWitherboneDragon || !config.enableWitherboneDragonSpawn) {
            return;
        }
        // Only the world whose key equals class_1937.field_25180 can get dragons.
        if (world.method_27983() != class_1937.field_25180) {
            return;
        }
        Map<class_3195, class_3449> starts = chunk.method_12016();
        if (starts.isEmpty()) {
            return;
        }

        class_2378<class_3195> structureRegistry = world.method_30349().method_30530(class_7924.field_41246);
        for (Map.Entry<class_3195, class_3449> entry : starts.entrySet()) {
            class_3195 structure = entry.getKey();
            class_2960 id = structureRegistry.method_10221(structure);
            if (!LAIR_ID.equals(id)) {
                continue;
            }
            class_3449 start = entry.getValue();
            // Starts for which method_16657 is false are skipped without being marked, so a later
            // load can still spawn a dragon for them.
            if (!start.method_16657()) {
                continue;
            }
            class_2338 center = start.method_14969().method_22874();
            WitherboneLairState state = WitherboneLairState.get(world);
            // Two starts with the same centre would share one key.
            long key = center.method_10063();
            if (state.isSpawned(key)) {
                // This returns instead of continuing, so no other start in this chunk is examined
                // during this load.
                return;
            }

            // Built from the start's six bounds with the last three raised by 1, so the upper
            // edges fall inside the box.
            class_238 box = new class_238(
                    start.method_14969().method_35415(),
                    start.method_14969().method_35416(),
                    start.method_14969().method_35417(),
                    start.method_14969().method_35418() + 1,
                    start.method_14969().method_35419() + 1,
                    start.method_14969().method_35420() + 1
            );
            // A dragon already inside the box counts as the spawn, so the key is marked and no
            // second dragon is added.
            if (!world.method_8390(WitherboneDragonEntity.class, box, entity -> true).isEmpty()) {
                state.markSpawned(key);
                return;
            }

            spawnDragon(world, center);
            // Marked even when spawnDragon placed nothing, so each lair centre gets at most one
            // attempt.
            state.markSpawned(key);
            return;
        }
    }

    private static void spawnDragon(class_3218 world, class_2338 center) {
        WitherboneDragonEntity dragon = KsmpEntities.WITHERBONE_DRAGON.method_5883(world, class_3730.field_16467);
        // method_5883 may return null, and in that case nothing is placed.
        if (dragon == null) {
            return;
        }
        // Offsets the position 0.5 into the centre block on two axes and 2.0 up on the other. The
        // fourth argument is method_43057 from world.method_8409() times 360, and the fifth is 0.
        dragon.method_5808(
                center.method_10263() + 0.5,
                center.method_10264() + 2.0,
                center.method_10260() + 0.5,
                world.method_8409().method_43057() * 360f,
                0f
        );
        world.method_8649(dragon);
    }
}
