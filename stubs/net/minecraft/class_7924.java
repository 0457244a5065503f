// Stand-in for the game's class_7924 (RegistryKeys).
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.of("root", "item");
    public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.of("root", "block");
    public static final class_5321<class_2378<class_1887>> field_41265 = class_5321.of("root", "enchantment");
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = class_5321.of("root", "entity_type");
    public static final class_5321<class_2378<class_3195>> field_41246 = class_5321.of("root", "worldgen/structure");
}
