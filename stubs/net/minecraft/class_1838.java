// Stand-in for the game's class_1838 (ItemUsageContext).
package net.minecraft;

public class class_1838 {
    private final class_1937 world;
    private final class_1657 player;
    private final class_1799 stack;

    /**
     * Holds no hand or block hit result, which the game's usage context carries.
     */
    public class_1838(class_1937 world, class_1657 player, class_1799 stack) {
        this.world = world;
        this.player = player;
        this.stack = stack;
    }

    public class_1937 method_8045() {
        return world;
    }

    public class_1657 method_8036() {
        return player;
    }

    public class_1799 method_8041() {
        return stack;
    }
}
