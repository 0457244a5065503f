// Stand-in for the game's class_1792 (Item): settings become the default components of its stacks.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 implements class_1935 {
    public static final class_2960 field_8006 = class_2960.method_60655("minecraft", "base_attack_damage");
    public static final class_2960 field_8001 = class_2960.method_60655("minecraft", "base_attack_speed");

    final Map<class_9331<?>, Object> components;
    private final int maxCount;
    private final boolean fireproof;

    public class_1792(class_1793 settings) {
        this.components = settings.components;
        this.maxCount = settings.maxCount;
        this.fireproof = settings.fireproof;
    }

    public class_1792 asItem() {
        return this;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isFireproof() {
        return fireproof;
    }

    public class_1799 method_7854() {
        return new class_1799(this);
    }

    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
    }

    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
    }

    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        return false;
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1269.field_5811;
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    public float method_58404(class_1799 stack, class_2680 state) {
        // This is always 1 here, whereas the game reads the stack's tool component.
        return 1.0f;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.method_10221(this));
    }

    public static class class_1793 {
        private final Map<class_9331<?>, Object> components = new HashMap<>();
        private int maxCount = 64;
        private boolean fireproof;

        public class_1793 method_7889(int max) {
            maxCount = max;
            return this;
        }

        public class_1793 method_24359() {
            fireproof = true;
            return this;
        }

        public class_1793 method_63686(class_5321<class_1792> key) {
            // The key is ignored here, whereas the game's settings store it and an item cannot be
            // built without one.
            return this;
        }

        public class_1793 method_66333(class_9886 material, float attackDamage, float attackSpeed) {
            return tool(material, attackDamage, attackSpeed);
        }

        public class_1793 method_66330(class_9886 material, float attackDamage, float attackSpeed) {
            return tool(material, attackDamage, attackSpeed);
        }

        public class_1793 method_67190(class_9886 material, float attackDamage, float attackSpeed) {
            return tool(material, attackDamage, attackSpeed);
        }

        private class_1793 tool(class_9886 material, float attackDamage, float attackSpeed) {
            components.put(class_9334.field_49636, class_9285.method_57480()
                    .method_57487(class_5134.field_23721, new class_1322(field_8006, attackDamage + material.comp_2933(), class_1322.class_1323.field_6328), class_9274.field_49217)
                    .method_57487(class_5134.field_23723, new class_1322(field_8001, attackSpeed, class_1322.class_1323.field_6328), class_9274.field_49217)
                    .method_57486());
            // Only the attribute modifiers and a max count of 1 are set here, whereas the game's
            // tool settings also set max damage, repair material, enchantability and tool rules.
            return method_7889(1);
        }
    }
}
