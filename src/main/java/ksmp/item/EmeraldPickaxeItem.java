/*
 * Pickaxe item whose mode is stored as a string in the stack's custom data and cycled by a use
 * action, in the air or on a block, while the user's method_5715 is true. getMode and setMode read
 * and write that string. ensureComponents sets a component and, in FORTUNE mode, adds a level 10
 * enchantment. The server-side inventory tick runs ensureComponents and gives an effect to a
 * player whose method_6047 is this stack. The block-damage hook returns true, and method_58404
 * returns 60 for any state.
 */
package ksmp.item;

import ksmp.KsmpMod;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3902;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9279;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

public class EmeraldPickaxeItem extends class_1792 {
    public static final int TOTAL_ATTACK_DAMAGE = 8;
    public static final float ATTACK_SPEED = -2.8f;
    public static final int HERO_EFFECT_AMPLIFIER = 5;
    /**
     * Key inside the custom data NBT. The stored value is the enum constant's name, for example
     * "VEIN".
     */
    private static final String MODE_KEY = "ksmp_emerald_pickaxe_mode";

    public EmeraldPickaxeItem(class_1792.class_1793 settings) {
        super(settings);
    }

    public static boolean isEmeraldPickaxe(class_1799 stack) {
        return stack.method_7909() instanceof EmeraldPickaxeItem;
    }

    /**
     * Returns FORTUNE for a non-pickaxe, for a missing key, or for a string that valueOf rejects,
     * so callers always get a mode.
     */
    public static EmeraldPickaxeMode getMode(class_1799 stack) {
        if (!isEmeraldPickaxe(stack)) {
            return EmeraldPickaxeMode.FORTUNE;
        }
        class_9279 data = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
        class_2487 nbt = data.method_57461();
        if (!nbt.method_10545(MODE_KEY)) {
            return EmeraldPickaxeMode.FORTUNE;
        }
        try {
            return EmeraldPickaxeMode.valueOf(nbt.method_68564(MODE_KEY, ""));
        } catch (IllegalArgumentException ignored) {
            return EmeraldPickaxeMode.FORTUNE;
        }
    }

    public static void setMode(class_1799 stack, EmeraldPickaxeMode mode) {
        if (!isEmeraldPickaxe(stack)) {
            return;
        }
        // Does nothing for other items; the written value is mode.name().
        class_9279.method_57452(class_9334.field_49628, stack, nbt -> nbt.method_10582(MODE_KEY, mode.name()));
    }

    public void ensureComponents(class_1799 stack) {
        if (!isEmeraldPickaxe(stack)) {
            return;
        }
        // Sets field_49630 to the unit value on every call, in any mode.
        stack.method_57379(class_9334.field_49630, class_3902.field_17274);

        EmeraldPickaxeMode mode = getMode(stack);
        class_9304 current = stack.method_58695(class_9334.field_49633, class_9304.field_49385);
        // The builder starts from the stack's current enchantments, so VEIN and STRIP add nothing
        // but also leave in place an entry added earlier in FORTUNE mode.
        class_9304.class_9305 builder = new class_9304.class_9305(current);
        if (mode == EmeraldPickaxeMode.FORTUNE) {
            // Level 10 of the enchantment keyed by class_1893.field_9130, resolved through
            // getEnchantment.
            builder.method_57547(getEnchantment(class_1893.field_9130), 10);
        }
        stack.method_57379(class_9334.field_49633, builder.method_57549());
    }

    @Override
    public class_1799 method_7854() {
        class_1799 stack = super.method_7854();
        // The default stack is set to FORTUNE before its components are applied.
        setMode(stack, EmeraldPickaxeMode.FORTUNE);
        ensureComponents(stack);
        return stack;
    }

    @Override
    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
        if (!world.method_8608()) {
            ensureComponents(stack);
            // Compares by reference, so only this exact stack object counts. The effect is applied
            // again on each server tick with 220 and HERO_EFFECT_AMPLIFIER.
            if (entity instanceof class_1657 player && player.method_6047() == stack) {
                player.method_6092(new class_1293(class_1294.field_18980, 220, HERO_EFFECT_AMPLIFIER, true, false, true));
            }
        }
        super.method_7888(stack, world, entity, slot);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Steps the mode once, applies the components again and shows the label; for example, a
        // FORTUNE pickaxe becomes VEIN and shows "Mode: VEIN".
        if (!world.method_8608() && user.method_5715()) {
            class_1799 stack = user.method_5998(hand);
            EmeraldPickaxeMode next = getMode(stack).next();
            setMode(stack, next);
            ensureComponents(stack);
            user.method_7353(class_2561.method_43470("Mode: " + next.getLabel()), true);
            return class_1269.field_5812;
        }
        // In every other case, nothing changes and field_5811 is returned.
        return class_1269.field_5811;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        // Same cycle when used on a block. The null check covers contexts with no player, and
        // those fall through to super.
        if (!context.method_8045().method_8608() && context.method_8036() != null && context.method_8036().method_5715()) {
            class_1799 stack = context.method_8041();
            EmeraldPickaxeMode next = getMode(stack).next();
            setMode(stack, next);
            ensureComponents(stack);
            context.method_8036().method_7353(class_2561.method_43470("Mode: " + next.getLabel()), true);
            return class_1269.field_5812;
        }
        return super.method_7884(context);
    }

    @Override
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // No bonus on hit.
    }

    @Override
    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        // Returns true for every block with no other effect.
        return true;
    }

    public float method_58404(class_1799 stack, class_2680 state) {
        return 60.0F;
    }

    private static class_6880<class_1887> getEnchantment(class_5321<class_1887> key) {
        // KsmpMod.registries must be set before any stack is built or ticked, and orElseThrow
        // throws if the key is missing from the registry.
        class_2378<class_1887> registry = KsmpMod.registries.method_30530(class_7924.field_41265);
        return registry.method_10223(key.method_29177()).orElseThrow();
    }
}
