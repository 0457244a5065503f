/*
 * On server start, places the revival altar at x 0, z 0 in the world that method_3847 returns for
 * field_25179. The height comes from method_8624 on the field_13202 heightmap. Nothing is placed
 * if the block just below that height is already the altar, or if the world lookup gives null.
 */
package ksmp.event;

import ksmp.registry.KsmpBlocks;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public final class RevivalAltarEvents {
    /**
     * Half-width of the square around the origin, on both x and z, inside which placement is
     * allowed.
     */
    private static final int MAX_SPAWN_RADIUS = 100_000;

    private RevivalAltarEvents() { }

    public static void register() {
        ServerLifecycleEvents.SERVER_STARTED.register(RevivalAltarEvents::placeAtOrigin);
    }

    private static void placeAtOrigin(MinecraftServer server) {
        class_3218 world = server.method_3847(class_1937.field_25179);
        if (world == null) {
            return;
        }

        // The altar is set at topY, while the check below looks one block lower. That is where the
        // altar sits on a later start, if the heightmap then counts it.
        int topY = world.method_8624(class_2902.class_2903.field_13202, 0, 0);
        class_2338 pos = new class_2338(0, topY, 0);
        if (!isWithinSpawnRadius(pos)) {
            return;
        }

        // An altar on the column's top block, just below the heightmap top, counts as present.
        if (!world.method_8320(pos.method_10069(0, -1, 0)).method_27852(KsmpBlocks.REVIVAL_ALTAR)) {
            world.method_8652(pos, KsmpBlocks.REVIVAL_ALTAR.method_9564(), 3);
        }
    }

    private static boolean isWithinSpawnRadius(class_2338 pos) {
        return Math.abs(pos.method_10263()) <= MAX_SPAWN_RADIUS
            && Math.abs(pos.method_10260()) <= MAX_SPAWN_RADIUS;
    }
}
