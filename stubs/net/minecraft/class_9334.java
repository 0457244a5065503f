// Stand-in for the game's class_9334 (DataComponentTypes).
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_9279> field_49628 = class_9331.of("minecraft:custom_data");
    public static final class_9331<class_3902> field_49630 = class_9331.of("minecraft:unbreakable");
    public static final class_9331<class_2561> field_49631 = class_9331.of("minecraft:custom_name");
    public static final class_9331<class_9304> field_49633 = class_9331.of("minecraft:enchantments");
    public static final class_9331<class_9285> field_49636 = class_9331.of("minecraft:attribute_modifiers");
}
