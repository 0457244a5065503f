// Stand-in for the game's class_2338 (BlockPos).
package net.minecraft;

public record class_2338(int x, int y, int z) {
    public static final class_9139<class_9129, class_2338> field_48404 =
            class_9139.of((buf, pos) -> buf.writeLong(pos.method_10063()), buf -> fromLong(buf.readLong()));

    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static class_2338 fromLong(long packed) {
        return new class_2338((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    /** Packs x and z in 26 bits each and y in 12, as the game does. */
    public long method_10063() {
        return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF);
    }

    public class_2338 method_10084() {
        return method_10069(0, 1, 0);
    }

    public class_2338 method_10093(class_2350 dir) {
        return method_10079(dir, 1);
    }

    public class_2338 method_10079(class_2350 dir, int distance) {
        return method_10069(dir.dx * distance, dir.dy * distance, dir.dz * distance);
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(x + dx, y + dy, z + dz);
    }
}
