/*
 * Declares the three altar menu types, each an ExtendedScreenHandlerType that carries opening data
 * encoded by a codec. The two crafting altars send only a block position; the revival altar sends
 * a record of the position plus a list of player names. Java initializes static fields in textual
 * order, so the codecs must stay above the types that use them, or those types would receive null.
 */
package ksmp.registry;

import java.util.ArrayList;
import java.util.List;

import ksmp.screen.AdminCraftingAltarScreenHandler;
import ksmp.screen.PlayerCraftingAltarScreenHandler;
import ksmp.screen.RevivalAltarScreenHandler;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public final class KsmpScreenHandlers {
	/**
	 * The identity buffer mapping only adapts the block position codec to the class_9129 buffer
	 * type the handler types use.
	 */
	private static final class_9139<class_9129, class_2338> BLOCK_POS_CODEC = class_2338.field_48404.method_56439(buf -> buf);
	/**
	 * Each name may be up to 32767 characters.
	 */
	private static final class_9139<class_9129, String> STRING_CODEC = class_9135.method_56364(32767).method_56439(buf -> buf);
	/**
	 * Names are read into a growable ArrayList, then List::copyOf turns the decoded list
	 * unmodifiable; lists being encoded are first copied into a fresh ArrayList.
	 */
	private static final class_9139<class_9129, List<String>> PLAYER_NAMES_CODEC = class_9135
		.method_56376(ArrayList::new, STRING_CODEC)
		.method_56432(List::copyOf, list -> new ArrayList<>(list));
	/**
	 * Writes pos then playerNames and reads them back in that order, so the OpenData constructor
	 * must take its arguments in the same order.
	 */
	private static final class_9139<class_9129, RevivalAltarScreenHandler.OpenData> REVIVAL_ALTAR_CODEC = class_9139.method_56435(
		BLOCK_POS_CODEC,
		RevivalAltarScreenHandler.OpenData::pos,
		PLAYER_NAMES_CODEC,
		RevivalAltarScreenHandler.OpenData::playerNames,
		RevivalAltarScreenHandler.OpenData::new
	);

	public static final class_3917<AdminCraftingAltarScreenHandler> ADMIN_ALTAR = class_2378.method_10230(
		class_7923.field_41187,
		class_2960.method_60655("ksmp", "admin_altar"),
		new ExtendedScreenHandlerType<AdminCraftingAltarScreenHandler, class_2338>(
			(syncId, inventory, data) -> new AdminCraftingAltarScreenHandler(syncId, inventory, data),
			BLOCK_POS_CODEC
		)
	);
	public static final class_3917<PlayerCraftingAltarScreenHandler> PLAYER_ALTAR = class_2378.method_10230(
		class_7923.field_41187,
		class_2960.method_60655("ksmp", "player_altar"),
		new ExtendedScreenHandlerType<PlayerCraftingAltarScreenHandler, class_2338>(
			(syncId, inventory, data) -> new PlayerCraftingAltarScreenHandler(syncId, inventory, data),
			BLOCK_POS_CODEC
		)
	);

	/**
	 * The factory receives the full decoded OpenData, not just a position.
	 */
	public static final class_3917<RevivalAltarScreenHandler> REVIVAL_ALTAR = class_2378.method_10230(
		class_7923.field_41187,
		class_2960.method_60655("ksmp", "revival_altar"),
		new ExtendedScreenHandlerType<RevivalAltarScreenHandler, RevivalAltarScreenHandler.OpenData>(
			(syncId, inventory, data) -> new RevivalAltarScreenHandler(syncId, inventory, data),
			REVIVAL_ALTAR_CODEC
		)
	);

	private KsmpScreenHandlers() {
	}

	public static void register() {
	}
}
