/*
 * Holds the block entity type for the admin crafting altar, built from its ksmp id string, the
 * entity constructor and the altar block.
 */
package ksmp.registry;

import ksmp.block.entity.AdminCraftingAltarBlockEntity;

import net.minecraft.class_2248;
import net.minecraft.class_2591;
import net.minecraft.class_2960;

public final class KsmpBlockEntities {
	public static final class_2591<AdminCraftingAltarBlockEntity> ADMIN_CRAFTING_ALTAR = class_2591.method_11030(
		class_2960.method_60655("ksmp", "admin_crafting_altar").toString(),
		AdminCraftingAltarBlockEntity::new,
		new class_2248[]{KsmpBlocks.ADMIN_CRAFTING_ALTAR}
	);

	private KsmpBlockEntities() {
	}

	/**
	 * Empty on purpose: calling it makes the JVM initialize this class, which builds
	 * ADMIN_CRAFTING_ALTAR.
	 */
	public static void register() {
	}
}
