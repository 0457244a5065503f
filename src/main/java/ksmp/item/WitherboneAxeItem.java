/*
 * Defines an axe item with two modes, GOD and COMBAT, stored as an enum name under MODE_KEY in the
 * stack's NBT data component. getMode and setMode read and write that entry. ensureComponents
 * rebuilds the stack's attribute modifiers and enchantments from the current mode. It runs on the
 * default stack, on each inventory tick when world.method_8608() is false, and after each toggle,
 * so the components track the stored mode.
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
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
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
import net.minecraft.class_3481;
import net.minecraft.class_3902;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9274;
import net.minecraft.class_9279;
import net.minecraft.class_9285;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.minecraft.class_9886;

public class WitherboneAxeItem extends class_1743 {
    /**
     * Passed to the superclass and reused as the damage modifier's value; the two speed constants
     * are what the speed modifier gets in each mode.
     */
    public static final int TOTAL_ATTACK_DAMAGE = 13;
    public static final float GOD_ATTACK_SPEED = -3.0f;
    public static final float COMBAT_ATTACK_SPEED = -2.4f;

    private static final String MODE_KEY = "ksmp_witherbone_mode";

    private final class_9886 material;

    public WitherboneAxeItem(class_9886 material, class_1792.class_1793 settings) {
        // The superclass always gets the GOD speed; the speed each mode really uses comes from the
        // modifiers written by ensureComponents.
        super(material, TOTAL_ATTACK_DAMAGE, GOD_ATTACK_SPEED, settings);
        this.material = material;
    }

    public static boolean isWitherboneAxe(class_1799 stack) {
        return stack.method_7909() instanceof WitherboneAxeItem;
    }

    /**
     * Any stack that is not this item, has no stored key, or holds an unknown name gives GOD; e.g.
     * "COMBAT" gives COMBAT, while "" or "FOO" makes valueOf throw and gives GOD.
     */
    public static WitherboneAxeMode getMode(class_1799 stack) {
        if (!isWitherboneAxe(stack)) {
            return WitherboneAxeMode.GOD;
        }

        class_9279 data = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
        class_2487 nbt = data.method_57461();
        if (!nbt.method_10545(MODE_KEY)) {
            return WitherboneAxeMode.GOD;
        }

        try {
            return WitherboneAxeMode.valueOf(nbt.method_68564(MODE_KEY, ""));
        } catch (IllegalArgumentException ex) {
            return WitherboneAxeMode.GOD;
        }
    }

    public static void setMode(class_1799 stack, WitherboneAxeMode mode) {
        if (!isWitherboneAxe(stack)) {
            return;
        }

        // Writing mode.name() lets getMode's valueOf read it back; stacks of other items are left
        // as they are.
        class_9279.method_57452(class_9334.field_49628, stack, (nbt) ->
            nbt.method_10582(MODE_KEY, mode.name())
        );
    }

    public void ensureComponents(class_1799 stack) {
        if (!isWitherboneAxe(stack)) {
            return;
        }

        // The mode is read first because the modifier and enchantment steps both depend on it.
        WitherboneAxeMode mode = getMode(stack);
        stack.method_57379(class_9334.field_49630, class_3902.field_17274);

        float attackSpeed = mode == WitherboneAxeMode.GOD ? GOD_ATTACK_SPEED : COMBAT_ATTACK_SPEED;
        stack.method_57379(class_9334.field_49636, createAttributeModifiers(attackSpeed));

        // The builder starts from the stack's current enchantments, so entries this method does
        // not pass to it are carried over into the rebuilt component.
        class_9304 current = stack.method_58695(class_9334.field_49633, class_9304.field_49385);
        class_9304.class_9305 builder = new class_9304.class_9305(current);
        // GOD passes level 10 and COMBAT level 5; only GOD also adds field_9099 at level 1.
        int sharpnessLevel = mode == WitherboneAxeMode.GOD ? 10 : 5;
        builder.method_57547(getEnchantment(class_1893.field_9118), sharpnessLevel);
        if (mode == WitherboneAxeMode.GOD) {
            builder.method_57547(getEnchantment(class_1893.field_9099), 1);
        }
        stack.method_57379(class_9334.field_49633, builder.method_57549());
    }

    @Override
    public class_1799 method_7854() {
        // The default stack is set to GOD explicitly and gets its components at once, before any
        // inventory tick.
        class_1799 stack = super.method_7854();
        setMode(stack, WitherboneAxeMode.GOD);
        ensureComponents(stack);
        return stack;
    }

    @Override
    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
        if (!world.method_8608()) {
            ensureComponents(stack);
        }
        super.method_7888(stack, world, entity, slot);
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Toggling needs world.method_8608() false and user.method_5715() true; it flips the
        // hand's stack, rebuilds its components, shows the new label and returns field_5812,
        // otherwise field_5811.
        if (!world.method_8608() && user.method_5715()) {
            class_1799 stack = user.method_5998(hand);
            WitherboneAxeMode next = getMode(stack).next();
            setMode(stack, next);
            ensureComponents(stack);
            user.method_7353(class_2561.method_43470("Mode: " + next.getLabel()), true);
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        // Same toggle for a block context; context.method_8036() can be null and is checked first,
        // and when the toggle does not apply the superclass's method_7884 takes over.
        if (!context.method_8045().method_8608() && context.method_8036() != null && context.method_8036().method_5715()) {
            class_1799 stack = context.method_8041();
            WitherboneAxeMode next = getMode(stack).next();
            setMode(stack, next);
            ensureComponents(stack);
            context.method_8036().method_7353(class_2561.method_43470("Mode: " + next.getLabel()), true);
            return class_1269.field_5812;
        }
        return super.method_7884(context);
    }

    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        if (!attacker.method_73183().method_8608()) {
            // Each hit gives the target a class_1293 of duration 100 and amplifier 1 credited to
            // the attacker, plus method_5639 with 4.0.
            target.method_37222(new class_1293(class_1294.field_5920, 100, 1), attacker);
            target.method_5639(4.0f);
        }
    }

    /**
     * Returns true for every mined block without calling the superclass.
     */
    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        return true;
    }

    @Override
    public float method_58404(class_1799 stack, class_2680 state) {
        // GOD mode fixes the speed at 50.0 for states in tag field_15475; any other case uses the
        // superclass's speed.
        if (getMode(stack) == WitherboneAxeMode.GOD && state.method_26164(class_3481.field_15475)) {
            return 50.0f;
        }
        return super.method_58404(stack, state);
    }

    /**
     * Two entries in slot group field_49217 with operation field_6328: damage 13 and the given
     * speed, e.g. -2.4 in COMBAT.
     */
    private class_9285 createAttributeModifiers(float attackSpeed) {
        return class_9285.method_57480()
            .method_57487(class_5134.field_23721,
                new class_1322(class_1792.field_8006, TOTAL_ATTACK_DAMAGE, class_1322.class_1323.field_6328),
                class_9274.field_49217)
            .method_57487(class_5134.field_23723,
                new class_1322(class_1792.field_8001, attackSpeed, class_1322.class_1323.field_6328),
                class_9274.field_49217)
            .method_57486();
    }

    private static class_6880<class_1887> getEnchantment(class_5321<class_1887> key) {
        // KsmpMod.registries must be set before the first call; orElseThrow throws when the key is
        // not in the registry.
        class_2378<class_1887> registry = KsmpMod.registries.method_30530(class_7924.field_41265);
        return registry.method_10223(key.method_29177()).orElseThrow();
    }
}
