/*
 * Item whose stack carries config-gated components plus an owner UUID and a drop time in its
 * custom data; the drop-tracking events use these to decide where and when a dropped blade
 * returns. ensureComponents applies the component and three enchantments as the config allows.
 * setOwner, getOwnerUuid, getDropTime and setDropTime read and write the two NBT keys, with
 * fallbacks for missing or bad values. The server-side inventory tick keeps the components applied
 * and records whoever holds the blade.
 */
package ksmp.item;

import java.util.UUID;

import ksmp.KsmpMod;
import ksmp.config.KsmpConfig;
import ksmp.config.KsmpConfigManager;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3902;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9279;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

public class VoidBladeItem extends class_1792 {
    public static final int TOTAL_ATTACK_DAMAGE = 10;
    public static final float ATTACK_SPEED = -2.6f;

    /**
     * Stored as a UUID string, which getOwnerUuid parses back.
     */
    public static final String OWNER_KEY = "ksmp_voidblade_owner";
    /**
     * Holds a long; the event handlers read any value of 0 or below as unset.
     */
    public static final String DROP_TIME_KEY = "ksmp_voidblade_drop_time";

    public VoidBladeItem(class_1792.class_1793 settings) {
        super(settings);
    }

    public static boolean isVoidBlade(class_1799 stack) {
        return stack.method_7909() instanceof VoidBladeItem;
    }

    /**
     * Does nothing unless both the item check and enableVoidBlade pass, and each part below has
     * its own flag.
     */
    public static void ensureComponents(class_1799 stack) {
        if (!isVoidBlade(stack)) {
            return;
        }
        KsmpConfig config = KsmpConfigManager.get();
        if (!config.enableVoidBlade) {
            return;
        }
        if (config.enableVoidBladeUnbreakable) {
            stack.method_57379(class_9334.field_49630, class_3902.field_17274);
        }
        if (config.enableVoidBladeEnchantments) {
            class_9304 current = stack.method_58695(class_9334.field_49633, class_9304.field_49385);
            // Merges into the stack's current enchantments; the three keys below are set to the
            // levels given here.
            class_9304.class_9305 builder = new class_9304.class_9305(current);
            // Levels 10, 20 and 20 for the three keys, each resolved through getEnchantment.
            builder.method_57547(getEnchantment(class_1893.field_9118), 10);
            builder.method_57547(getEnchantment(class_1893.field_9123), 20);
            builder.method_57547(getEnchantment(class_1893.field_9112), 20);
            stack.method_57379(class_9334.field_49633, builder.method_57549());
        }
    }

    public static void setOwner(class_1799 stack, class_1657 owner) {
        if (!isVoidBlade(stack) || owner == null) {
            return;
        }
        // Writes the string from owner.method_5845() under OWNER_KEY; a null owner or another item
        // leaves the stack unchanged.
        class_9279.method_57452(class_9334.field_49628, stack, nbt -> nbt.method_10582(OWNER_KEY, owner.method_5845()));
    }

    public static UUID getOwnerUuid(class_1799 stack) {
        if (!isVoidBlade(stack)) {
            return null;
        }
        class_9279 data = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
        class_2487 nbt = data.method_57461();
        // A missing key reads as empty and gives null, and so does any string that UUID.fromString
        // rejects.
        String raw = nbt.method_68564(OWNER_KEY, "");
        if (raw.isEmpty()) {
            return null;
        }
        try {
            return UUID.fromString(raw);
        } catch (IllegalArgumentException ignored) {
            return null;
        }
    }

    public static long getDropTime(class_1799 stack) {
        if (!isVoidBlade(stack)) {
            return -1L;
        }
        class_9279 data = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
        class_2487 nbt = data.method_57461();
        // Gives -1 when the key is absent, the same value a non-blade stack gets.
        return nbt.method_68080(DROP_TIME_KEY, -1L);
    }

    public static void setDropTime(class_1799 stack, long time) {
        if (!isVoidBlade(stack)) {
            return;
        }
        // Writes time as given; the handlers treat 0 or below as no drop recorded.
        class_9279.method_57452(class_9334.field_49628, stack, nbt -> nbt.method_10544(DROP_TIME_KEY, time));
    }

    @Override
    public class_1799 method_7854() {
        class_1799 stack = super.method_7854();
        // The default stack gets its components at creation, as the current config allows.
        ensureComponents(stack);
        return stack;
    }

    @Override
    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
        // Each inventory tick while enabled, the holding player becomes the owner, so whoever last
        // carried the blade is where it returns; the last drop time is cleared, so the next drop
        // waits a full delay.
        if (!world.method_8608() && isVoidBlade(stack)) {
            KsmpConfig config = KsmpConfigManager.get();
            if (config.enableVoidBlade) {
                ensureComponents(stack);
                if (config.enableVoidBladeAutoReturn && entity instanceof class_1657 player) {
                    setOwner(stack, player);
                    setDropTime(stack, -1L);
                }
            }
        }
        super.method_7888(stack, world, entity, slot);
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

    private static class_6880<class_1887> getEnchantment(class_5321<class_1887> key) {
        class_2378<class_1887> registry = KsmpMod.registries.method_30530(class_7924.field_41265);
        // orElseThrow throws if the key is missing, and KsmpMod.registries must be set before this
        // runs.
        return registry.method_10223(key.method_29177()).orElseThrow();
    }
}
