// Stand-in for the game's class_9304 (ItemEnchantmentsComponent): enchantment levels.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public record class_9304(Map<class_6880<class_1887>, Integer> levels) {
    public static final class_9304 field_49385 = new class_9304(Map.of());

    public int getLevel(class_6880<class_1887> enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    public static class class_9305 {
        private final Map<class_6880<class_1887>, Integer> levels;

        public class_9305(class_9304 base) {
            levels = new LinkedHashMap<>(base.levels);
        }

        public void method_57547(class_6880<class_1887> enchantment, int level) {
            // Any level is kept as given, while the game drops levels below one and caps them at
            // 255.
            levels.put(enchantment, level);
        }

        public class_9304 method_57549() {
            return new class_9304(Map.copyOf(levels));
        }
    }
}
