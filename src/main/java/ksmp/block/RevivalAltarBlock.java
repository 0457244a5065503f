/*
 * Implements a revival altar block that may only stand in the column where x and z are both 0, and
 * that opens a screen of registered players when used. The same placement check runs again after
 * placement and breaks a block that ended up anywhere else. Each use builds one OpenData from the
 * altar position and RevivalAltarPlayerRegistry.getAll for the player's server. That object serves
 * both as the data sent with the screen and as the data the handler is built from.
 */
package ksmp.block;

import ksmp.revival.RevivalAltarPlayerRegistry;
import ksmp.screen.RevivalAltarScreenHandler;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

public class RevivalAltarBlock extends class_2248 {
    private static final int MAX_SPAWN_RADIUS = 100_000;

    public RevivalAltarBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        // Any y is accepted, but x and z must both be 0. For example, (0, 64, 0) passes and (3,
        // 64, 0) fails.
        if (Math.abs(pos.method_10263()) > MAX_SPAWN_RADIUS || Math.abs(pos.method_10260()) > MAX_SPAWN_RADIUS) {
            return false;
        }
        return pos.method_10263() == 0 && pos.method_10260() == 0;
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 itemStack) {
        // On the side where method_8608 is false, a block placed at a spot that fails method_9558
        // is broken again through method_22352 before the superclass hook runs.
        if (!world.method_8608() && !method_9558(state, world, pos)) {
            world.method_22352(pos, false);
        }
        super.method_9567(world, pos, state, placer, itemStack);
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (world.method_8608()) {
            return class_1269.field_5812;
        }
        if (player instanceof class_3222 serverPlayer) {
            // getAll is called once per use, and this single data object is captured by both
            // getScreenOpeningData and createMenu below.
            var data = new RevivalAltarScreenHandler.OpenData(pos, RevivalAltarPlayerRegistry.getAll(serverPlayer.method_51469().method_8503()));
            serverPlayer.method_17355(new ExtendedScreenHandlerFactory<RevivalAltarScreenHandler.OpenData>() {
                @Override
                public RevivalAltarScreenHandler.OpenData getScreenOpeningData(class_3222 player) {
                    return data;
                }

                @Override
                public class_2561 method_5476() {
                    return class_2561.method_43470("Revival Altar");
                }

                @Override
                public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
                    return new RevivalAltarScreenHandler(syncId, inv, data);
                }
            });
            return class_1269.field_21466;
        }
        // Players that are not class_3222 get field_5811 and no screen.
        return class_1269.field_5811;
    }
}
