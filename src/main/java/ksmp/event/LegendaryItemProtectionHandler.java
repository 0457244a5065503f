/*
 * Keeps dropped legendary items, the VOID_BLADE, WITHERBONE_AXE and EMERALD_PICKAXE stacks, from
 * being lost. Entity load and unload events maintain an identity set of the matching item
 * entities, and each newly loaded one gets the calls in prepareItemEntity. At the start of every
 * world tick the set is walked. Entities for which method_31481 is true, or whose stack no longer
 * matches, are removed. Those belonging to other worlds are left alone. The rest repeat the
 * load-time calls and are moved above the surface when they sit more than 16 blocks below the
 * world's method_31607 value.
 */
package ksmp.event;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Set;

import ksmp.registry.KsmpItems;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2902;
import net.minecraft.class_3218;

public final class LegendaryItemProtectionHandler {
    /**
     * Membership is by object identity, not equals. One set is shared by every world, which is why
     * the tick handler compares each entity's world with the one ticking.
     */
    private static final Set<class_1542> TRACKED_ITEMS = Collections.newSetFromMap(new IdentityHashMap<>());

    private LegendaryItemProtectionHandler() { }

    public static void register() {
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (!(entity instanceof class_1542 itemEntity)) {
                return;
            }
            if (!isLegendaryItem(itemEntity.method_6983())) {
                return;
            }
            TRACKED_ITEMS.add(itemEntity);
            prepareItemEntity(itemEntity);
        });
        // Unload removes any item entity, tracked or not. Removing one that was never added has no
        // effect.
        ServerEntityEvents.ENTITY_UNLOAD.register((entity, world) -> {
            if (!(entity instanceof class_1542 itemEntity)) {
                return;
            }
            TRACKED_ITEMS.remove(itemEntity);
        });
        ServerTickEvents.START_WORLD_TICK.register(LegendaryItemProtectionHandler::onWorldTick);
    }

    private static void onWorldTick(class_3218 world) {
        if (TRACKED_ITEMS.isEmpty()) {
            return;
        }
        Iterator<class_1542> iterator = TRACKED_ITEMS.iterator();
        while (iterator.hasNext()) {
            class_1542 itemEntity = iterator.next();
            if (itemEntity.method_31481()) {
                iterator.remove();
                continue;
            }
            // Entries from other worlds stay in the set and are handled when their own world
            // ticks.
            if (itemEntity.method_73183() != world) {
                continue;
            }
            class_1799 stack = itemEntity.method_6983();
            // A stack that has become non-legendary drops out for good. Only a fresh load adds the
            // entity back.
            if (!isLegendaryItem(stack)) {
                iterator.remove();
                continue;
            }
            tickItemEntity(world, itemEntity);
        }
    }

    private static boolean isLegendaryItem(class_1799 stack) {
        return stack.method_31574(KsmpItems.VOID_BLADE)
            || stack.method_31574(KsmpItems.WITHERBONE_AXE)
            || stack.method_31574(KsmpItems.EMERALD_PICKAXE);
    }

    /**
     * Runs the same calls as tickItemEntity, minus the depth check, so a newly loaded entity gets
     * them before its first tick.
     */
    private static void prepareItemEntity(class_1542 itemEntity) {
        itemEntity.method_35190();
        itemEntity.method_5684(true);
        if (itemEntity.method_5809()) {
            itemEntity.method_5646();
        }
    }

    private static void tickItemEntity(class_3218 world, class_1542 itemEntity) {
        itemEntity.method_35190();
        itemEntity.method_5684(true);
        if (itemEntity.method_5809()) {
            itemEntity.method_5646();
        }
        // With a method_31607 value of -64 the threshold is -80, so an item at y -81 is moved and
        // one at y -79 is not.
        if (itemEntity.method_23318() < world.method_31607() - 16) {
            teleportToSurface(world, itemEntity);
        }
    }

    private static void teleportToSurface(class_3218 world, class_1542 itemEntity) {
        class_2338 pos = itemEntity.method_24515();
        // Reads the field_13203 heightmap in the item's block column and targets the block above
        // it, centred by the +0.5 offsets.
        class_2338 surface = world.method_8598(class_2902.class_2903.field_13203, pos);
        class_2338 target = surface.method_10084();
        itemEntity.method_5808(
            target.method_10263() + 0.5,
            target.method_10264() + 0.5,
            target.method_10260() + 0.5,
            itemEntity.method_36454(),
            itemEntity.method_36455()
        );
        itemEntity.method_18799(class_243.field_1353);
    }
}
