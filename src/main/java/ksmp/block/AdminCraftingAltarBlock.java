/*
 * Defines the admin crafting altar block, and each placed block carries its own
 * AdminCraftingAltarBlockEntity. Using the block hands that entity to the player as its screen
 * factory, so the entity's createMenu decides which menu opens. The codec builds the block from
 * its settings alone.
 */
package ksmp.block;

import com.mojang.serialization.MapCodec;

import ksmp.block.entity.AdminCraftingAltarBlockEntity;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class AdminCraftingAltarBlock extends class_2237 {
    public static final MapCodec<AdminCraftingAltarBlock> CODEC = method_54094(AdminCraftingAltarBlock::new);

    public AdminCraftingAltarBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new AdminCraftingAltarBlockEntity(pos, state);
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // When world.method_8608() is true the call returns at once, so only the other side looks
        // up the block entity and opens a screen.
        if (world.method_8608()) {
            return class_1269.field_5812;
        }
        class_2586 blockEntity = world.method_8321(pos);
        // If the entity at pos is missing or of another type, no screen opens and field_5811 is
        // returned.
        if (blockEntity instanceof AdminCraftingAltarBlockEntity altar) {
            player.method_17355(altar);
            return class_1269.field_21466;
        }
        return class_1269.field_5811;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }
}
