/*
 * Registers the two altar blocks, each with a block item of the same ksmp id. Each field's
 * initializer first builds settings that carry the block's registry key, then registerBlock adds
 * the block and its item to the game registries. All of this runs once, when the class is
 * initialized.
 */
package ksmp.registry;

import ksmp.block.AdminCraftingAltarBlock;
import ksmp.block.RevivalAltarBlock;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class KsmpBlocks {
	public static final class_2248 ADMIN_CRAFTING_ALTAR = registerBlock(
		"admin_crafting_altar",
		new AdminCraftingAltarBlock(blockSettings("admin_crafting_altar").method_9629(-1.0f, 3_600_000.0f).method_42327())
	);
	public static final class_2248 REVIVAL_ALTAR = registerBlock(
		"revival_altar",
		new RevivalAltarBlock(blockSettings("revival_altar").method_9629(-1.0f, 3_600_000.0f).method_42327())
	);

	private KsmpBlocks() {
	}

	/**
	 * Has no body; calling it only forces class initialization, so both registrations happen.
	 */
	public static void register() {
	}

	private static class_2248 registerBlock(String name, class_2248 block) {
		class_2960 id = class_2960.method_60655("ksmp", name);
		class_2378.method_10230(class_7923.field_41175, id, block);
		// The item reuses the block's id and stacks to 64.
		class_2378.method_10230(class_7923.field_41178, id, new class_1747(block, itemSettings(id).method_7889(64)));
		return block;
	}

	/**
	 * blockSettings and registerBlock each build the id from their own name argument, so each call
	 * site must pass the same string to both, or the key in the settings won't match the id it is
	 * registered under.
	 */
	private static class_4970.class_2251 blockSettings(String name) {
		class_2960 id = class_2960.method_60655("ksmp", name);
		class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, id);
		return class_4970.class_2251.method_9637().method_63500(key);
	}

	private static class_1792.class_1793 itemSettings(class_2960 id) {
		class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, id);
		return new class_1792.class_1793().method_63686(key);
	}
}
