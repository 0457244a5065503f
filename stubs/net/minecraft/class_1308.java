// Stand-in for the game's class_1308 (MobEntity): target, look control, despawn check and AI step each tick unless AI is off; no goals run.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    protected int field_6194;
    private class_1309 target;
    private boolean persistent;
    private boolean aiDisabled;
    private final class_1333 lookControl = new class_1333(this);

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        method_5959();
    }

    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133().method_26868(class_5134.field_23716, 20).method_26868(class_5134.field_23721, 2);
    }

    protected void method_5959() {
    }

    @Override
    void tickAi() {
        if (!aiDisabled && world instanceof class_3218 serverWorld) {
            method_5982();
            method_5958(serverWorld);
        }
    }

    /** A mob that is not persistent despawns when every player is over 128 blocks away. */
    @Override
    public void method_5982() {
        // Unlike the game, no random despawn happens between 32 and 128 blocks.
        if (!persistent && world.method_18460(this, Double.MAX_VALUE) != null && world.method_18460(this, 128) == null) {
            method_31472();
        }
    }

    protected void method_5958(class_3218 world) {
    }

    public class_1309 method_5968() {
        return target;
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    public class_1333 method_5988() {
        return lookControl;
    }

    public void method_5971() {
        persistent = true;
    }

    public void method_5977(boolean disabled) {
        aiDisabled = disabled;
    }

}
