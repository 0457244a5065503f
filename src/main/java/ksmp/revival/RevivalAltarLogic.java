/*
 * Marks a player as dead with a command tag, keeps dead players in spectator mode, and restores
 * them to a fresh state when revived.
 */
package ksmp.revival;

import ksmp.KsmpMod;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1934;
import net.minecraft.class_3222;

public final class RevivalAltarLogic {
	/**
	 * Kept as a command tag, so the dead state lasts as long as the player's saved tags.
	 */
	public static final String DEAD_TAG = "ksmp_dead";

	private RevivalAltarLogic() {
	}

	public static boolean isDead(class_3222 player) {
		return player.method_5752().contains(DEAD_TAG);
	}

	public static void markDead(class_3222 player) {
		player.method_5780(DEAD_TAG);
	}

	public static void clearDead(class_3222 player) {
		player.method_5738(DEAD_TAG);
	}

	/**
	 * Living players are left alone, and a dead player already in field_9219 mode is not switched
	 * again.
	 */
	public static void ensureSpectator(class_3222 player) {
		if (!isDead(player)) {
			return;
		}
		if (player.field_13974.method_14257() != class_1934.field_9219) {
			player.method_7336(class_1934.field_9219);
		}
	}

	public static void revive(class_3222 target) {
		// The tag is cleared first so a later ensureSpectator call won't send the revived player
		// back to spectator.
		clearDead(target);
		target.method_6033(target.method_6063());
		target.method_7344().method_7580(20);
		target.method_7344().method_7581(6.0f);
		target.method_6012();
		target.method_5646();
		target.method_20803(0);
		target.method_6073(0.0f);
		// Lasts 100 ticks at amplifier 1, which is level II.
		target.method_6092(new class_1293(class_1294.field_5924, 100, 1));
		target.field_6017 = 0.0;
		// The game mode is set last, after health, food, fire and effects have been reset.
		target.method_7336(class_1934.field_9215);
		KsmpMod.LOGGER.info("Revival Altar revived {}", target.method_5477().getString());
	}
}
