// Stand-in for the game's class_1542 (ItemEntity): despawns after 6000 ticks unless told not to.
package net.minecraft;

import java.util.UUID;

public class class_1542 extends class_1297 {
    private final class_1799 stack;
    private int age;
    private boolean neverDespawn;
    private UUID owner;
    private int pickupDelay;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.ITEM, world);
        this.stack = stack;
        method_5808(x, y, z, 0, 0);
    }

    @Override
    public void tick() {
        super.tick();
        if (!neverDespawn && ++age >= 6000) {
            method_31472();
        }
    }

    public class_1799 method_6983() {
        return stack;
    }

    public void method_35190() {
        neverDespawn = true;
    }

    public void method_48349(UUID owner) {
        this.owner = owner;
    }

    public UUID getOwner() {
        return owner;
    }

    public void method_6982(int ticks) {
        // The delay is only stored here and never counts down, unlike the game.
        pickupDelay = ticks;
    }

    /** Any damage destroys an item that is not invulnerable. */
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (isInvulnerable()) {
            return false;
        }
        method_31472();
        return true;
    }
}
