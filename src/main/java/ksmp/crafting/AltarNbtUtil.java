/*
 * Writes one item stack to an NBT compound as an item id and a count, and reads it back. Reading
 * yields the empty stack for any input it cannot turn into a real item. writeStack and readStack
 * share the "id" and "count" keys, so a compound written by one is read by the other.
 */
package ksmp.crafting;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class AltarNbtUtil {
    private static final String ITEM_ID_KEY = "id";
    private static final String COUNT_KEY = "count";

    private AltarNbtUtil() {
    }

    public static class_2487 writeStack(class_1799 stack) {
        class_2487 nbt = new class_2487();
        // A null or empty stack produces an empty compound, which readStack turns back into the
        // empty stack because the id key is absent.
        if (stack == null || stack.method_7960()) {
            return nbt;
        }
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        if (id == null) {
            return nbt;
        }
        nbt.method_10582(ITEM_ID_KEY, id.toString());
        nbt.method_10569(COUNT_KEY, stack.method_7947());
        return nbt;
    }

    public static class_1799 readStack(class_2487 nbt) {
        if (nbt == null || !nbt.method_10545(ITEM_ID_KEY)) {
            return class_1799.field_8037;
        }
        class_2960 id = class_2960.method_12829(nbt.method_68564(ITEM_ID_KEY, ""));
        if (id == null) {
            return class_1799.field_8037;
        }
        class_1792 item = class_7923.field_41178.method_63535(id);
        // Both a null item and the class_1802.field_8162 item are treated as no item.
        if (item == null || item == class_1802.field_8162) {
            return class_1799.field_8037;
        }
        int count = nbt.method_68083(COUNT_KEY, 1);
        // Zero or negative stored counts are raised to 1, the same value used when the key is
        // missing.
        if (count <= 0) {
            count = 1;
        }
        return new class_1799(item, count);
    }
}
