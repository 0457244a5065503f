// Stand-in for the game's class_1893 (Enchantments): keys of the enchantments the mod uses.
package net.minecraft;

public final class class_1893 {
    public static final class_5321<class_1887> field_9118 = key("sharpness");
    public static final class_5321<class_1887> field_9123 = key("smite");
    public static final class_5321<class_1887> field_9112 = key("bane_of_arthropods");
    public static final class_5321<class_1887> field_9130 = key("fortune");
    public static final class_5321<class_1887> field_9099 = key("silk_touch");

    private static class_5321<class_1887> key(String name) {
        return class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("minecraft", name));
    }
}
