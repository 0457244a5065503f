// Stand-in for the game's class_1294 (StatusEffects).
package net.minecraft;

public final class class_1294 {
    public static final class_6880<class_1291> field_5909 = register("slowness");
    public static final class_6880<class_1291> field_18980 = register("hero_of_the_village");
    public static final class_6880<class_1291> field_5920 = register("wither");
    public static final class_6880<class_1291> field_5924 = register("regeneration");

    private static class_6880<class_1291> register(String name) {
        return class_7923.STATUS_EFFECT.add(class_2960.method_60655("minecraft", name), new class_1291());
    }
}
