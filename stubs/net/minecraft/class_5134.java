// Stand-in for the game's class_5134 (EntityAttributes).
package net.minecraft;

public final class class_5134 {
    public static final class_6880<class_1320> field_23716 = register("max_health", 20);
    /**
     * The default here is 1, while the game's attack damage attribute defaults to 2.
     */
    public static final class_6880<class_1320> field_23721 = register("attack_damage", 1);
    public static final class_6880<class_1320> field_23718 = register("knockback_resistance", 0);
    public static final class_6880<class_1320> field_23720 = register("flying_speed", 0.4);
    public static final class_6880<class_1320> field_23719 = register("movement_speed", 0.7);
    public static final class_6880<class_1320> field_23723 = register("attack_speed", 4);

    private static class_6880<class_1320> register(String name, double fallback) {
        return class_7923.ATTRIBUTE.add(class_2960.method_60655("minecraft", name), new class_1320(fallback));
    }
}
