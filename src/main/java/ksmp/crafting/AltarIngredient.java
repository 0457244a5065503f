/*
 * Describes one altar input as an item id plus a count. It matches inventory stacks by looking up
 * each stack's item id in the item registry, and it round-trips through an NBT compound under the
 * keys "id" and "count".
 */
package ksmp.crafting;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class AltarIngredient {
    private final class_2960 itemId;
    private final int count;

    public AltarIngredient(class_2960 itemId, int count) {
        this.itemId = itemId;
        // Counts below 1, including zero and negative values, are raised to 1.
        this.count = Math.max(1, count);
    }

    public class_2960 getItemId() {
        return itemId;
    }

    public int getCount() {
        return count;
    }

    /**
     * Compares the item id only, so other data on the stack does not affect the match. Null and
     * empty stacks never match.
     */
    public boolean matches(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return false;
        }
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        return itemId.equals(id);
    }

    public class_1799 toStack() {
        class_1792 item = class_7923.field_41178.method_63535(itemId);
        return new class_1799(item, count);
    }

    public class_2487 toNbt() {
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", itemId.toString());
        nbt.method_10569("count", count);
        return nbt;
    }

    public static AltarIngredient fromNbt(class_2487 nbt) {
        // A missing "id" falls back to the empty string and a missing "count" falls back to 1. An
        // id that parses to null makes the whole ingredient null.
        class_2960 id = class_2960.method_12829(nbt.method_68564("id", ""));
        int count = nbt.method_68083("count", 1);
        if (id == null) {
            return null;
        }
        return new AltarIngredient(id, count);
    }
}
