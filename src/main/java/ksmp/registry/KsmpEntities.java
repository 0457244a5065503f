/*
 * Registers the witherbone dragon entity type, keyed by ksmp:witherbone_dragon, and, once register
 * is called, its default attribute set with Fabric.
 */
package ksmp.registry;

import ksmp.entity.WitherboneDragonEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class KsmpEntities {
	private static final class_2960 WITHERBONE_DRAGON_ID = class_2960.method_60655("ksmp", "witherbone_dragon");
	private static final class_5321<class_1299<?>> WITHERBONE_DRAGON_KEY = class_5321.method_29179(class_7924.field_41266, WITHERBONE_DRAGON_ID);
	public static final class_1299<WitherboneDragonEntity> WITHERBONE_DRAGON = class_2378.method_10230(
		class_7923.field_41177,
		WITHERBONE_DRAGON_ID,
		class_1299.class_1300.method_5903(WitherboneDragonEntity::new, class_1311.field_6302)
			.method_17687(6.0f, 4.0f)
			.method_27299(160)
			.method_5905(WITHERBONE_DRAGON_KEY)
	);

	private KsmpEntities() {
	}

	/**
	 * The only register method here with a body: touching WITHERBONE_DRAGON registers the type
	 * first, then it is paired with the attributes from createAttributes.
	 */
	public static void register() {
		FabricDefaultAttributeRegistry.register(WITHERBONE_DRAGON, WitherboneDragonEntity.createAttributes());
	}
}
