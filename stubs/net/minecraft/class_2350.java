// Stand-in for the game's class_2350 (Direction).
package net.minecraft;

public enum class_2350 {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    public final int dx;
    public final int dy;
    public final int dz;

    class_2350(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public class_2351 method_10166() {
        return dx != 0 ? class_2351.field_11048 : dy != 0 ? class_2351.Y : class_2351.Z;
    }

    /** Yaw 0 faces south, 90 west, 180 north, 270 east. */
    public static class_2350 fromYaw(float yaw) {
        return new class_2350[]{SOUTH, WEST, NORTH, EAST}[(int) Math.floor(yaw / 90.0 + 0.5) & 3];
    }

    public enum class_2351 {
        field_11048, Y, Z
    }
}
