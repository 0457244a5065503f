// Stand-in for the game's class_5132 (DefaultAttributeContainer).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5132 {
    public static class class_5133 {
        final Map<class_6880<class_1320>, Double> values = new HashMap<>();

        public class_5133 method_26868(class_6880<class_1320> attribute, double base) {
            values.put(attribute, base);
            return this;
        }
    }
}
