// Stand-in for the game's class_8111 (DamageTypes).
package net.minecraft;

public interface class_8111 {
    class_5321<class_8110> field_42320 = class_5321.of("damage_type", "player_attack");
    class_5321<class_8110> field_42360 = class_5321.of("damage_type", "mob_attack");
    class_5321<class_8110> OUT_OF_WORLD = class_5321.of("damage_type", "out_of_world");
}
