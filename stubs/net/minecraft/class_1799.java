// Stand-in for the game's class_1799 (ItemStack): item, count and component map.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
        this.components = new HashMap<>(this.item == null ? Map.of() : this.item.components);
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_7960() {
        return item == null || item == class_1802.field_8162 || count <= 0;
    }

    public class_1799 method_7972() {
        return copyWithCount(count);
    }

    public class_1799 copyWithCount(int count) {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.components.clear();
        copy.components.putAll(components);
        return copy;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void setCount(int count) {
        if (this != field_8037) {
            this.count = count;
        }
    }

    public void method_7934(int amount) {
        setCount(count - amount);
    }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 split = copyWithCount(taken);
        method_7934(taken);
        return split;
    }

    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58695(class_9331<? extends T> type, T fallback) {
        Object value = components.get(type);
        return value == null ? fallback : (T) value;
    }

    public boolean canStackWith(class_1799 other) {
        return !method_7960() && item == other.item && item.getMaxCount() > 1 && components.equals(other.components);
    }

    /** Attack damage this stack adds to a player's hit, from its attribute-modifier component. */
    public double attackDamage() {
        return method_58695(class_9334.field_49636, new class_9285(java.util.List.of())).total(class_5134.field_23721);
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
