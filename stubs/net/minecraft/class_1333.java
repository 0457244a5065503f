// Stand-in for the game's class_1333 (LookControl): turns the mob to face the entity at once.
package net.minecraft;

public class class_1333 {
    private final class_1308 mob;

    class_1333(class_1308 mob) {
        this.mob = mob;
    }

    /**
     * Turn limits and pitch are ignored.
     */
    public void method_6226(class_1297 target, float maxYawChange, float maxPitchChange) {
        double dx = target.method_23317() - mob.method_23317();
        double dz = target.method_23321() - mob.method_23321();
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0f;
        mob.method_5808(mob.method_23317(), mob.method_23318(), mob.method_23321(), yaw, mob.method_36455());
    }
}
