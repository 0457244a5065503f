/*
 * Implements a boss mob that flies toward its target, shows a boss bar to players, and uses four
 * attacks gated by cooldowns. On death it broadcasts a message and places a reward item in a chest
 * above its block position. Each server tick, method_5958 checks the config switch, refreshes the
 * bar, lowers the cooldowns, keeps or finds a target, and runs handleAbilities, while method_6007
 * steers velocity toward that same target. The four cooldown fields are shared: reduceCooldowns
 * counts them down, and handleAbilities resets each one only after its attack fires.
 */
package ksmp.entity;

import java.util.List;

import ksmp.KsmpMod;
import ksmp.config.KsmpConfig;
import ksmp.config.KsmpConfigManager;

import net.minecraft.class_1259;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1639;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2960;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

public class WitherboneDragonEntity extends class_1308 {
    /**
     * These are reset values in ticks, applied after each ability fires. The constructor sets
     * shorter delays for first use.
     */
    private static final int BREATH_COOLDOWN_TICKS = 100;
    private static final int SUMMON_COOLDOWN_TICKS = 200;
    private static final int SLAM_COOLDOWN_TICKS = 160;
    private static final int WING_COOLDOWN_TICKS = 80;

    private int breathCooldown;
    private int summonCooldown;
    private int slamCooldown;
    private int wingCooldown;

    private final class_3213 bossBar = new class_3213(
            class_2561.method_43470("Witherbone Dragon"),
            class_1259.class_1260.field_5783,
            class_1259.class_1261.field_5795
    );

    public WitherboneDragonEntity(class_1299<? extends class_1308> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 500;
        this.method_5875(true);
        // The starting cooldowns are shorter than the reset constants, so the first breath can
        // come after 40 ticks, versus 100 ticks between later breaths.
        this.breathCooldown = 40;
        this.summonCooldown = 80;
        this.slamCooldown = 120;
        this.wingCooldown = 60;
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 600.0)
                .method_26868(class_5134.field_23721, 18.0)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23720, 0.6)
                .method_26868(class_5134.field_23719, 0.35);
    }

    @Override
    public boolean method_5753() {
        return true;
    }

    @Override
    protected void method_5959() {
        // No goals; targeting and movement are handled in the tick methods.
    }

    @Override
    protected void method_5958(class_3218 world) {
        super.method_5958(world);
        KsmpConfig config = KsmpConfigManager.get();
        // With the dragon disabled in config, the bar is not updated, the cooldowns freeze and no
        // attack runs. The steering in method_6007 does not check this switch.
        if (!config.enableWitherboneDragon) {
            return;
        }
        updateBossBar();
        reduceCooldowns();

        class_1309 target = getOrAcquireTarget();
        if (target != null) {
            handleAbilities(config, world, target);
        }
    }

    @Override
    public void method_6007() {
        super.method_6007();
        // Skips steering when the world's method_8608 check is true.
        if (method_73183().method_8608()) {
            return;
        }
        this.method_5875(true);
        class_1309 target = this.method_5968();
        if (target == null || !target.method_5805()) {
            return;
        }
        // Aims 1.5 blocks above the target's position.
        class_243 targetPos = target.method_73189().method_1031(0.0, 1.5, 0.0);
        class_243 toTarget = targetPos.method_1020(this.method_73189());
        double distance = toTarget.method_1033();
        // Within 2 blocks the velocity is left unchanged. Beyond that, the old velocity is damped
        // to 80% and a step of length 0.2 toward the target is added, so in a fixed direction the
        // speed approaches 0.2 / (1 - 0.8) = 1.0 per tick.
        if (distance > 2.0) {
            class_243 desired = toTarget.method_1029().method_1021(0.2);
            class_243 velocity = this.method_18798().method_1021(0.8).method_1019(desired);
            this.method_18799(velocity);
            this.field_64356 = true;
        }
        this.method_5988().method_6226(target, 30.0F, 30.0F);
    }

    @Override
    public void method_5982() {
        // Never despawns.
    }

    @Override
    public void method_5837(class_3222 player) {
        super.method_5837(player);
        bossBar.method_14088(player);
    }

    @Override
    public void method_5742(class_3222 player) {
        super.method_5742(player);
        bossBar.method_14089(player);
    }

    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);
        if (method_73183().method_8608()) {
            return;
        }
        class_3218 world = (class_3218) method_73183();
        world.method_8503().method_3760().method_43514(
                class_2561.method_43470("The Witherbone Dragon has fallen..."),
                false
        );
        unlockRewardChest(world, method_24515());
    }

    private void updateBossBar() {
        bossBar.method_5408(method_6032() / method_6063());
    }

    private void reduceCooldowns() {
        // Each counter stops at zero, and handleAbilities treats exactly zero as ready.
        if (breathCooldown > 0) {
            breathCooldown--;
        }
        if (summonCooldown > 0) {
            summonCooldown--;
        }
        if (slamCooldown > 0) {
            slamCooldown--;
        }
        if (wingCooldown > 0) {
            wingCooldown--;
        }
    }

    private class_1309 getOrAcquireTarget() {
        class_1309 current = method_5968();
        // A living current target is kept even if a nearer player exists. Otherwise the closest
        // player within 64 blocks is chosen.
        if (current != null && current.method_5805()) {
            return current;
        }
        class_1657 closest = method_73183().method_18460(this, 64.0);
        if (closest != null) {
            method_5980(closest);
        }
        // Re-reads the target instead of returning closest, so null comes back when no player was
        // found.
        return method_5968();
    }

    private void handleAbilities(KsmpConfig config, class_3218 world, class_1309 target) {
        // Uses squared distance: 64.0 means 8 blocks for the breath and 16.0 means 4 blocks for
        // the wing attack.
        double distanceSq = this.method_5858(target);

        if (config.enableWitherboneBreath && breathCooldown == 0 && distanceSq <= 64.0) {
            witherBreath(world, target);
            breathCooldown = BREATH_COOLDOWN_TICKS;
        }

        if (config.enableWitherboneWingKnockback && wingCooldown == 0 && distanceSq <= 16.0) {
            wingKnockback(world, target);
            wingCooldown = WING_COOLDOWN_TICKS;
        }

        // The slam depends on method_24828() instead of range, and the summon has no distance
        // condition at all.
        if (config.enableWitherboneSlam && slamCooldown == 0 && method_24828()) {
            groundSlam(world);
            slamCooldown = SLAM_COOLDOWN_TICKS;
        }

        if (config.enableWitherboneSummon && summonCooldown == 0) {
            summonWitherSkeletons(world);
            summonCooldown = SUMMON_COOLDOWN_TICKS;
        }
    }

    private void witherBreath(class_3218 world, class_1309 target) {
        // Applies the effect for 100 ticks at amplifier 1, then deals 8 damage.
        target.method_37222(new class_1293(class_1294.field_5920, 100, 1), this);
        target.method_64397(world, world.method_48963().method_48812(this), 8.0F);
    }

    private void summonWitherSkeletons(class_3218 world) {
        for (int i = 0; i < 3; i++) {
            class_1639 skeleton = class_1299.field_6076.method_5883(world, class_3730.field_16471);
            if (skeleton != null) {
                // Spreads the three skeletons 120 degrees apart on a circle of radius 4: i = 0, 1
                // and 2 give angles of 0, 2.09 and 4.19 radians.
                double angle = (Math.PI * 2.0) / 3.0 * i;
                double dx = class_3532.method_15362((float) angle) * 4.0;
                double dz = class_3532.method_15374((float) angle) * 4.0;
                // The position is floored to a block at the dragon's own height.
                class_2338 pos = class_2338.method_49637(method_23317() + dx, method_23318(), method_23321() + dz);
                skeleton.method_5725(pos, this.method_36454(), 0.0F);
                world.method_8649(skeleton);
            }
        }
    }

    private void groundSlam(class_3218 world) {
        // The box grows by 6 horizontally and 3 vertically around the dragon. Players for which
        // method_7325 is true are excluded.
        List<class_1657> players = world.method_8390(class_1657.class, this.method_5829().method_1009(6.0, 3.0, 6.0),
                player -> !player.method_7325());
        for (class_1657 player : players) {
            player.method_64397(world, world.method_48963().method_48812(this), 10.0F);
            knockbackEntity(player, 1.2);
        }
    }

    private void wingKnockback(class_3218 world, class_1309 target) {
        // Players take 6 damage and other targets take 4, and both are then pushed with strength
        // 1.6.
        if (target instanceof class_1657 player) {
            player.method_64397(world, world.method_48963().method_48812(this), 6.0F);
        } else {
            target.method_64397(world, world.method_48963().method_48812(this), 4.0F);
        }
        knockbackEntity(target, 1.6);
    }

    private void knockbackEntity(class_1309 entity, double strength) {
        double dx = entity.method_23317() - this.method_23317();
        double dz = entity.method_23321() - this.method_23321();
        double length = Math.sqrt(dx * dx + dz * dz);
        // An entity almost straight above or below gives a near-zero horizontal length, so no push
        // is applied rather than dividing by that length.
        if (length < 0.001) {
            return;
        }
        // The knockback direction is given as the vector pointing back towards the source.
        entity.method_6005(strength, -dx / length, -dz / length);
    }

    private void unlockRewardChest(class_3218 world, class_2338 origin) {
        // The chest goes one block above the given position, and any block there that is not a
        // chest is replaced.
        class_2338 chestPos = origin.method_10084();
        if (!world.method_8320(chestPos).method_27852(class_2246.field_10034)) {
            world.method_8501(chestPos, class_2246.field_10034.method_9564());
        }
        class_2586 blockEntity = world.method_8321(chestPos);
        // If no chest block entity is found after placement, nothing is stored.
        if (!(blockEntity instanceof class_2595 chest)) {
            return;
        }
        class_1792 item = class_7923.field_41178.method_63535(class_2960.method_60655("ksmp", "witherbone_axe"));
        // An id missing from the registry resolves to class_1802.field_8162, which is logged and
        // leaves the chest without the reward.
        if (item == class_1802.field_8162) {
            KsmpMod.LOGGER.warn("Void axe item not found; chest will be empty.");
            return;
        }
        class_1799 stack = new class_1799(item);
        if (!stack.method_7960()) {
            // Slot 0 is overwritten, so an existing chest's first slot loses its contents.
            chest.method_5447(0, stack);
            chest.method_5431();
        }
    }
}
