// Stand-in for the game's class_1802 (Items): the vanilla items the mod names.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8634 = register("ender_pearl", teleportItem(16));
    public static final class_1792 field_8233 = register("chorus_fruit", teleportItem(64));
    public static final class_1792 field_8687 = register("emerald", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8077 = register("barrier", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8131 = register("lime_dye", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8298 = register("gray_dye", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8107 = register("arrow", new class_1792(new class_1792.class_1793()));

    private static class_1792 register(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", name), item);
    }

    /** Ender pearls and chorus fruit: a use consumes one (the teleport itself is left out). */
    private static class_1792 teleportItem(int maxCount) {
        return new class_1792(new class_1792.class_1793().method_7889(maxCount)) {
            @Override
            public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
                // Takes one from the stack at once, even in creative mode, where the game leaves
                // ender pearls unspent; in the game, chorus fruit is used up only after it has
                // been eaten.
                user.method_5998(hand).method_7934(1);
                return class_1269.field_5812;
            }
        };
    }
}
