/*
 * Answers two config-driven PvP questions: whether PvP is on, which needs both enablePvPSystem and
 * enablePvP, and whether one player may hurt another.
 */
package ksmp.pvp;

import ksmp.config.KsmpConfig;
import ksmp.config.KsmpConfigManager;

import net.minecraft.class_1657;
import net.minecraft.class_268;

public final class PvPManager {
    private PvPManager() {}

    public static boolean isPvPEnabled() {
        KsmpConfig config = KsmpConfigManager.get();
        return config.enablePvPSystem && config.enablePvP;
    }

    public static boolean isFriendlyFireAllowed(class_1657 attacker, class_1657 target) {
        KsmpConfig config = KsmpConfigManager.get();
        // Allowed when the system is off, friendly fire is on, or the attacker has no team;
        // otherwise only when the teams differ by reference, so a teamless target is always
        // allowed.
        if (!config.enablePvPSystem || config.enableFriendlyFire) {
            return true;
        }
        class_268 attackerTeam = attacker.method_5781();
        if (attackerTeam == null) {
            return true;
        }
        var targetTeam = target.method_5781();
        return attackerTeam != targetTeam;
    }
}
