/*
 * Keeps dropped void blades alive and sends them back to their owners, and turns void-blade hits
 * into redirected void damage. Entity load and unload events maintain one shared identity set of
 * blade item entities. Each world's start-of-tick pass walks that set, where prepareItemEntity and
 * tickVoidBladeEntity apply the config-gated entity settings and returnToOwner puts the blade into
 * the owner's inventory or respawns it at their position. The drop time and owner UUID that
 * VoidBladeItem keeps on the stack decide when a return happens. A separate damage handler applies
 * slowness and, when totem bypass is on, cancels the hit and deals it again.
 */
package ksmp.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

import ksmp.config.KsmpConfig;
import ksmp.config.KsmpConfigManager;
import ksmp.item.VoidBladeItem;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8111;

public final class VoidBladeEvents {
    /**
     * Matches entities by reference rather than equals. It is static and shared by every world, so
     * the tick pass has to filter by world.
     */
    private static final Set<class_1542> TRACKED_ITEMS = Collections.newSetFromMap(new IdentityHashMap<>());
    // Set while the redirected void damage is applied, so the handler does not react to it again.
    private static final ThreadLocal<Boolean> VOID_DAMAGE = ThreadLocal.withInitial(() -> false);

    private VoidBladeEvents() {
    }

    /**
     * Each call adds another full set of listeners, so it must run only once during setup or every
     * effect would run twice.
     */
    public static void register() {
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            // Only blades are added on load. prepareItemEntity stamps the drop time and owner at
            // once, so the return delay counts from when the entity appears.
            if (entity instanceof class_1542 itemEntity && VoidBladeItem.isVoidBlade(itemEntity.method_6983())) {
                TRACKED_ITEMS.add(itemEntity);
                prepareItemEntity(world, itemEntity);
            }
        });

        ServerEntityEvents.ENTITY_UNLOAD.register((entity, world) -> {
            // Removes any item entity, blade or not; removing one that is not in the set changes
            // nothing.
            if (entity instanceof class_1542 itemEntity) {
                TRACKED_ITEMS.remove(itemEntity);
            }
        });

        // Runs once per server world per tick, and each pass handles only the tracked entities in
        // that world.
        ServerTickEvents.START_WORLD_TICK.register(VoidBladeEvents::onWorldTick);

        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            // Checked first so the re-dealt hit below passes through untouched; returning true
            // lets the damage go ahead.
            if (VOID_DAMAGE.get()) {
                return true;
            }
            KsmpConfig config = KsmpConfigManager.get();
            if (!config.enableVoidBlade) {
                return true;
            }
            class_1297 attacker = source.method_5529();
            // When the source's method_5529 result is not a class_1309 there is no weapon to
            // inspect, and the hit is left as it is.
            if (!(attacker instanceof class_1309 living)) {
                return true;
            }
            // Only hits whose source matches one of these two damage-type keys count; any other
            // hit passes through.
            if (!source.method_49708(class_8111.field_42320) && !source.method_49708(class_8111.field_42360)) {
                return true;
            }
            class_1799 weapon = living.method_6047();
            if (!VoidBladeItem.isVoidBlade(weapon)) {
                return true;
            }
            if (config.enableVoidBladeSlowness) {
                // Applied before the bypass check, so slowness lands even when totem bypass is
                // off. The effect is built with 100 and 1, and living is passed as the second
                // argument.
                entity.method_37222(new class_1293(class_1294.field_5909, 100, 1), living);
            }
            if (!config.enableVoidBladeTotemBypass) {
                return true;
            }

            // Re-deal the hit as void damage and cancel the original one.
            class_1937 currentWorld = entity.method_73183();
            // If the entity's world is not a class_3218, the original hit stands and nothing is
            // redirected.
            if (!(currentWorld instanceof class_3218 serverWorld)) {
                return true;
            }
            // Cleared in finally so a throwing damage call cannot leave the flag set, which would
            // make this handler ignore every later hit on the thread.
            VOID_DAMAGE.set(true);
            try {
                entity.method_64397(serverWorld, serverWorld.method_48963().method_48829(), amount);
            } finally {
                VOID_DAMAGE.set(false);
            }
            // Returning false cancels the original hit, whose amount was already dealt through the
            // redirected source; for example, an 8-point hit becomes an 8-point redirected hit.
            return false;
        });
    }

    private static void onWorldTick(class_3218 world) {
        if (TRACKED_ITEMS.isEmpty()) {
            return;
        }
        // Walks a copy: returning a blade discards or spawns entities, whose unload and load
        // events change the set.
        Iterator<class_1542> iterator = new ArrayList<>(TRACKED_ITEMS).iterator();
        while (iterator.hasNext()) {
            class_1542 itemEntity = iterator.next();
            // Entities for which method_31481 is true are pruned here as well as by the unload
            // event.
            if (itemEntity.method_31481()) {
                TRACKED_ITEMS.remove(itemEntity);
                continue;
            }
            // Entities in another world are kept in the set for that world's own pass.
            if (itemEntity.method_73183() != world) {
                continue;
            }
            class_1799 stack = itemEntity.method_6983();
            // ENTITY_LOAD is the only place that adds entries, so a stack that is no longer a
            // blade stays out until its entity loads again.
            if (!VoidBladeItem.isVoidBlade(stack)) {
                TRACKED_ITEMS.remove(itemEntity);
                continue;
            }
            tickVoidBladeEntity(world, itemEntity, stack);
        }
    }

    private static void prepareItemEntity(class_3218 world, class_1542 itemEntity) {
        KsmpConfig config = KsmpConfigManager.get();
        if (!config.enableVoidBlade) {
            return;
        }
        class_1799 stack = itemEntity.method_6983();
        VoidBladeItem.ensureComponents(stack);
        if (config.enableVoidBladeNeverDespawn) {
            itemEntity.method_35190();
        }
        if (config.enableVoidBladeInvulnerable) {
            itemEntity.method_5684(true);
            itemEntity.method_5646();
        }
        if (config.enableVoidBladeAutoReturn) {
            // A drop time of 0 or below means unset, so a time that is already stored is kept and
            // loading the entity again does not restart the delay.
            if (VoidBladeItem.getDropTime(stack) <= 0L) {
                VoidBladeItem.setDropTime(stack, world.method_75260());
            }
            UUID ownerUuid = VoidBladeItem.getOwnerUuid(stack);
            if (ownerUuid != null) {
                itemEntity.method_48349(ownerUuid);
            }
        }
    }

    /**
     * Repeats the load-time setup on every tick, reading the config fresh on each call.
     */
    private static void tickVoidBladeEntity(class_3218 world, class_1542 itemEntity, class_1799 stack) {
        KsmpConfig config = KsmpConfigManager.get();
        if (!config.enableVoidBlade) {
            return;
        }
        VoidBladeItem.ensureComponents(stack);

        if (config.enableVoidBladeNeverDespawn) {
            itemEntity.method_35190();
        }
        if (config.enableVoidBladeInvulnerable) {
            itemEntity.method_5684(true);
            // Here the method_5646 call runs only while method_5809 is true, unlike on load, where
            // it runs every time.
            if (itemEntity.method_5809()) {
                itemEntity.method_5646();
            }
        }

        // Fires when method_23318 is more than 16 below world.method_31607; for example, a
        // method_31607 of 0 puts the threshold at -16.
        if (itemEntity.method_23318() < world.method_31607() - 16) {
            if (config.enableVoidBladeAutoReturn) {
                UUID ownerUuid = VoidBladeItem.getOwnerUuid(stack);
                // Only an owner found through the player list lookup gets an immediate return,
                // skipping the delay; otherwise the fallback below runs.
                if (ownerUuid != null && world.method_8503().method_3760().method_14602(ownerUuid) != null) {
                    returnToOwner(world, itemEntity, ownerUuid);
                    return;
                }
            }
            // A protected blade is moved to one block above the centre of spawnPos with its
            // rotation unchanged, and the tick still goes on to the delay check.
            if (config.enableVoidBladeInvulnerable || config.enableVoidBladeNeverDespawn) {
                class_2338 spawnPos = world.method_74854().method_74897();
                itemEntity.method_5808(spawnPos.method_10263() + 0.5, spawnPos.method_10264() + 1,
                        spawnPos.method_10260() + 0.5, itemEntity.method_36454(), itemEntity.method_36455());
            }
        }

        if (!config.enableVoidBladeAutoReturn) {
            return;
        }

        long dropTime = VoidBladeItem.getDropTime(stack);
        if (dropTime <= 0L) {
            VoidBladeItem.setDropTime(stack, world.method_75260());
            dropTime = world.method_75260();
        }

        UUID ownerUuid = VoidBladeItem.getOwnerUuid(stack);
        if (ownerUuid != null) {
            itemEntity.method_48349(ownerUuid);
        }

        // A delay of 0 or less is clamped to 1. Example: with dropTime 1000 and delay 200, time
        // 1199 gives a difference of 199 and waits, and time 1200 returns the blade.
        int delayTicks = Math.max(1, config.voidBladeReturnDelayTicks);
        // A blade with no owner is never returned by time; it only gets the protections above.
        if (ownerUuid == null || world.method_75260() - dropTime < delayTicks) {
            return;
        }

        returnToOwner(world, itemEntity, ownerUuid);
    }

    /**
     * The owner is looked up again here; if they are not found, the entity stays as it is and a
     * later tick tries again.
     */
    private static void returnToOwner(class_3218 fromWorld, class_1542 itemEntity, UUID ownerUuid) {
        class_3222 owner = fromWorld.method_8503().method_3760().method_14602(ownerUuid);
        if (owner == null) {
            return;
        }
        class_1799 stack = itemEntity.method_6983();
        // A true result means the blade went into the owner's inventory, so the dropped entity is
        // removed.
        if (owner.method_31548().method_7394(stack)) {
            itemEntity.method_31472();
            return;
        }
        // When insertion returned false but the stack now reports method_7960, there is nothing
        // left to drop, so the entity is only removed.
        if (stack.method_7960()) {
            itemEntity.method_31472();
            return;
        }
        // Inventory is full: drop the blade at the owner's feet instead.
        class_3218 ownerWorld = owner.method_51469();
        // Resetting the drop time to the owner world's time makes the respawned blade wait a full
        // delay before it can return again.
        VoidBladeItem.setDropTime(stack, ownerWorld.method_75260());
        // Created in the owner's world at the owner's coordinates, so this also moves blades
        // between worlds; the load event then adds the new entity to the set.
        class_1542 newEntity = new class_1542(ownerWorld, owner.method_23317(), owner.method_23318(),
                owner.method_23321(), stack);
        newEntity.method_48349(owner.method_5667());
        newEntity.method_35190();
        newEntity.method_5684(true);
        newEntity.method_6982(0);
        ownerWorld.method_8649(newEntity);
        // The old entity is removed only after its replacement has been spawned.
        itemEntity.method_31472();
    }
}
