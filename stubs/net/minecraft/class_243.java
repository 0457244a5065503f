// Stand-in for the game's class_243 (Vec3d).
package net.minecraft;

public record class_243(double x, double y, double z) {
    public static final class_243 field_1353 = new class_243(0, 0, 0);

    public class_243 method_1031(double dx, double dy, double dz) {
        return new class_243(x + dx, y + dy, z + dz);
    }

    public class_243 method_1019(class_243 other) {
        return method_1031(other.x, other.y, other.z);
    }

    public class_243 method_1020(class_243 other) {
        return method_1031(-other.x, -other.y, -other.z);
    }

    public double method_1033() {
        return Math.sqrt(x * x + y * y + z * z);
    }

    public class_243 method_1029() {
        double length = method_1033();
        return length < 1.0E-4 ? field_1353 : method_1021(1.0 / length);
    }

    public class_243 method_1021(double factor) {
        return new class_243(x * factor, y * factor, z * factor);
    }
}
