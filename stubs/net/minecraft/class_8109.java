// Stand-in for the game's class_8109 (DamageSources).
package net.minecraft;

public class class_8109 {
    public class_1282 method_48829() {
        return new class_1282(class_8111.OUT_OF_WORLD, null);
    }

    public class_1282 method_48812(class_1309 attacker) {
        return new class_1282(class_8111.field_42360, attacker);
    }

    public class_1282 playerAttack(class_1657 attacker) {
        return new class_1282(class_8111.field_42320, attacker);
    }
}
