/*
 * Builds and registers three one-per-stack items under the ksmp namespace. Each item's settings
 * carry its registry key and its attack stats. The damage passed in is the item's own
 * TOTAL_ATTACK_DAMAGE minus the material's comp_2933 value, so the item constant, not the
 * material, drives the damage. Registration runs when the class initializes.
 */
package ksmp.registry;

import ksmp.item.EmeraldPickaxeItem;
import ksmp.item.VoidBladeItem;
import ksmp.item.WitherboneAxeItem;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9886;

public final class KsmpItems {
	private static final class_9886 VOID_BLADE_MATERIAL = class_9886.field_52588;
	private static final class_9886 WITHERBONE_AXE_MATERIAL = class_9886.field_52590;
	/**
	 * The pickaxe deliberately shares the void blade's material constant.
	 */
	private static final class_9886 EMERALD_PICKAXE_MATERIAL = class_9886.field_52588;

	public static final class_1792 VOID_BLADE = register(
		"void_blade",
		new VoidBladeItem(
			settings("void_blade")
				.method_7889(1)
				.method_24359()
				.method_66333(VOID_BLADE_MATERIAL, VoidBladeItem.TOTAL_ATTACK_DAMAGE - VOID_BLADE_MATERIAL.comp_2933(), VoidBladeItem.ATTACK_SPEED)
		)
	);

	public static final class_1792 WITHERBONE_AXE = register(
		"witherbone_axe",
		new WitherboneAxeItem(
			WITHERBONE_AXE_MATERIAL,
			settings("witherbone_axe")
				.method_7889(1)
				.method_24359()
				.method_67190(WITHERBONE_AXE_MATERIAL, WitherboneAxeItem.TOTAL_ATTACK_DAMAGE - WITHERBONE_AXE_MATERIAL.comp_2933(), WitherboneAxeItem.GOD_ATTACK_SPEED)
		)
	);
	public static final class_1792 EMERALD_PICKAXE = register(
		"emerald_pickaxe",
		new EmeraldPickaxeItem(
			settings("emerald_pickaxe")
				.method_7889(1)
				.method_24359()
				.method_66330(EMERALD_PICKAXE_MATERIAL, EmeraldPickaxeItem.TOTAL_ATTACK_DAMAGE - EMERALD_PICKAXE_MATERIAL.comp_2933(), EmeraldPickaxeItem.ATTACK_SPEED)
		)
	);

	private KsmpItems() {
	}

	/**
	 * Empty; calling it forces class initialization, which creates and registers all three items.
	 */
	public static void register() {
	}

	/**
	 * Returns the item it was given, so the field holds the same instance that went into the
	 * registry.
	 */
	private static class_1792 register(String name, class_1792 item) {
		return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("ksmp", name), item);
	}

	/**
	 * The name here must match the name passed to register, or the settings' key won't match the
	 * registered id.
	 */
	private static class_1792.class_1793 settings(String name) {
		class_2960 id = class_2960.method_60655("ksmp", name);
		class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, id);
		return new class_1792.class_1793().method_63686(key);
	}
}
