/*
 * Adds area breaking to the emerald pickaxe through a Fabric after-break hook. When a server
 * player breaks a block and the stack from method_6047 passes EmeraldPickaxeItem.isEmeraldPickaxe,
 * the pickaxe mode chooses the work: vein mining of the same ore, or a 12-block strip tunnel ahead
 * of the player. FORTUNE mode does nothing here. A per-thread BREAKING flag is held during the
 * work, so any nested call on the same thread returns at once. Both modes skip blocks whose
 * method_26214 value is negative.
 */
package ksmp.event;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;

import ksmp.item.EmeraldPickaxeItem;
import ksmp.item.EmeraldPickaxeMode;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;

public final class EmeraldPickaxeEvents {
    // Guards against re-entering the handler for blocks broken by the pickaxe itself.
    private static final ThreadLocal<Boolean> BREAKING = ThreadLocal.withInitial(() -> Boolean.FALSE);

    private EmeraldPickaxeEvents() { }

    public static void register() {
        PlayerBlockBreakEvents.AFTER.register((class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity) -> {
            // Only server worlds and server player instances go on to the pickaxe logic.
            if (!(world instanceof class_3218 serverWorld)) {
                return;
            }
            if (!(player instanceof class_3222 serverPlayer)) {
                return;
            }
            if (BREAKING.get()) {
                return;
            }
            if (!EmeraldPickaxeItem.isEmeraldPickaxe(serverPlayer.method_6047())) {
                return;
            }
            EmeraldPickaxeMode mode = EmeraldPickaxeItem.getMode(serverPlayer.method_6047());
            // Any mode other than VEIN or STRIP reaches the try block and does nothing there.
            if (mode == EmeraldPickaxeMode.FORTUNE) {
                return;
            }
            // The flag is set before either mode runs and cleared in finally, so an exception in
            // veinMine or stripTunnel still leaves it false for later breaks on this thread.
            BREAKING.set(true);
            try {
                if (mode == EmeraldPickaxeMode.VEIN) {
                    veinMine(serverWorld, serverPlayer, pos, state);
                } else if (mode == EmeraldPickaxeMode.STRIP) {
                    stripTunnel(serverWorld, serverPlayer, pos);
                }
            } finally {
                BREAKING.set(false);
            }
        });
    }

    /**
     * Breadth-first flood fill across the six face neighbours. It only follows the same block as
     * the origin and stops at 64 broken blocks. The origin is already broken by now, so the fill
     * starts from its neighbours.
     */
    private static void veinMine(class_3218 world, class_3222 player, class_2338 origin, class_2680 originState) {
        // isOre takes the state from before the break, because pos no longer holds that block. A
        // non-ore origin ends here, so on other blocks VEIN mode acts like a plain pickaxe.
        if (!isOre(originState)) {
            return;
        }
        class_2248 targetBlock = originState.method_26204();
        Queue<class_2338> queue = new ArrayDeque<>();
        // Positions are deduplicated when polled, not when queued. Each position is read at most
        // once, even when it fails the block check.
        Set<class_2338> visited = new HashSet<>();
        for (class_2350 direction : class_2350.values()) {
            queue.add(origin.method_10093(direction));
        }
        int broken = 0;
        while (!queue.isEmpty() && broken < 64) {
            class_2338 current = queue.poll();
            if (!visited.add(current)) {
                continue;
            }
            class_2680 state = world.method_8320(current);
            if (state.method_26204() != targetBlock) {
                continue;
            }
            if (!isBreakable(world, state, current)) {
                continue;
            }
            // Only breaks that method_8651 reports as true count toward 64. A failed break still
            // queues its neighbours below.
            if (world.method_8651(current, true, player)) {
                broken++;
            }
            // Exits as soon as the 64th block breaks, before any more neighbours are queued.
            if (broken >= 64) {
                break;
            }
            // Neighbours are queued only from positions that matched targetBlock and passed
            // isBreakable, so the fill stays inside one connected body of that block.
            for (class_2350 direction : class_2350.values()) {
                queue.add(current.method_10093(direction));
            }
        }
    }

    /**
     * Clears a 3x3 cross-section at each distance from 1 to 12 along method_5735, which covers at
     * most 108 positions. For example, facing positive x from (0,64,0), distance 3 covers x 3, y
     * 63 to 65 and z -1 to 1.
     */
    private static void stripTunnel(class_3218 world, class_3222 player, class_2338 origin) {
        class_2350 facing = player.method_5735();
        // When axisX holds, the lateral spread runs along z, and otherwise along x. dy always
        // spans one block below to one block above.
        boolean axisX = facing.method_10166() == class_2350.class_2351.field_11048;
        for (int distance = 1; distance <= 12; distance++) {
            class_2338 center = origin.method_10079(facing, distance);
            for (int dy = -1; dy <= 1; dy++) {
                for (int lateral = -1; lateral <= 1; lateral++) {
                    class_2338 target = axisX ? center.method_10069(0, dy, lateral) : center.method_10069(lateral, dy, 0);
                    class_2680 state = world.method_8320(target);
                    if (state.method_26215()) {
                        continue;
                    }
                    if (!isBreakable(world, state, target)) {
                        continue;
                    }
                    // The result is ignored, and there is neither a count nor a cap, unlike
                    // veinMine.
                    world.method_8651(target, true, player);
                }
            }
        }
    }

    // Unbreakable blocks report a negative hardness.
    private static boolean isBreakable(class_3218 world, class_2680 state, class_2338 pos) {
        return state.method_26214(world, pos) >= 0.0f;
    }

    /**
     * True when the state carries any of the eight class_3481 tags listed. A state that matches
     * none ends veinMine before any search.
     */
    private static boolean isOre(class_2680 state) {
        return state.method_26164(class_3481.field_29193)
            || state.method_26164(class_3481.field_29195)
            || state.method_26164(class_3481.field_28989)
            || state.method_26164(class_3481.field_29194)
            || state.method_26164(class_3481.field_23062)
            || state.method_26164(class_3481.field_28988)
            || state.method_26164(class_3481.field_28991)
            || state.method_26164(class_3481.field_28990);
    }
}
