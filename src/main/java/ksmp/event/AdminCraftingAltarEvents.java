/*
 * Stops every player from breaking the admin crafting altar. A Fabric before-break hook re-reads
 * the state at the position and returns false, which cancels the break, when method_27852 matches
 * KsmpBlocks.ADMIN_CRAFTING_ALTAR.
 */
package ksmp.event;

import ksmp.registry.KsmpBlocks;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public final class AdminCraftingAltarEvents {
    private AdminCraftingAltarEvents() { }

    public static void register() {
        PlayerBlockBreakEvents.BEFORE.register((class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity) -> {
            // Goes by a fresh lookup of pos rather than the state argument passed in.
            class_2680 current = world.method_8320(pos);
            if (current.method_27852(KsmpBlocks.ADMIN_CRAFTING_ALTAR)) {
                return false;
            }
            return true;
        });
    }
}
