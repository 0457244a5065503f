/*
 * Mutable holder of feature switches and timings, with the defaults a new instance starts from;
 * the commands read and change an instance obtained from KsmpConfigManager.
 */
package ksmp.config;

public final class KsmpConfig {
    public boolean enableVoidBlade = true;
    public boolean enableVoidBladeEnchantments = true;
    public boolean enableVoidBladeUnbreakable = true;
    public boolean enableVoidBladeNeverDespawn = true;
    public boolean enableVoidBladeInvulnerable = true;
    public boolean enableVoidBladeAutoReturn = true;
    public boolean enableVoidBladeSlowness = true;
    public boolean enableVoidBladeTotemBypass = true;
    /**
     * 100 ticks is 5 seconds at the normal 20 ticks per second.
     */
    public int voidBladeReturnDelayTicks = 100;

    public boolean enablePvPSystem = true;
    public boolean enablePvP = true;
    public boolean enableCombatTag = true;
    public int combatTagSeconds = 30;
    public boolean enableSafeLogout = true;
    public boolean combatLogKill = true;
    public boolean enableRespawnImmunity = true;
    /**
     * 600 seconds is 10 minutes; this value is counted in seconds, unlike the tick-based blade
     * return delay.
     */
    public int respawnImmunitySeconds = 600;
    public boolean enableFriendlyFire = false;

    public boolean enableWitherboneDragon = true;
    public boolean enableWitherboneDragonSpawn = true;
    public boolean enableWitherboneBreath = true;
    public boolean enableWitherboneSummon = true;
    public boolean enableWitherboneSlam = true;
    public boolean enableWitherboneWingKnockback = true;
}
