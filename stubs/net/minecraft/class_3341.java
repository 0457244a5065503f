// Stand-in for the game's class_3341 (BlockBox), corners inclusive.
package net.minecraft;

/**
 * Corners are inclusive, so the centre of x 0 to 3 is 0 + 4 / 2 = 2.
 */
public record class_3341(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
    public class_2338 method_22874() {
        return new class_2338(minX + (maxX - minX + 1) / 2, minY + (maxY - minY + 1) / 2, minZ + (maxZ - minZ + 1) / 2);
    }

    public int method_35415() {
        return minX;
    }

    public int method_35416() {
        return minY;
    }

    public int method_35417() {
        return minZ;
    }

    public int method_35418() {
        return maxX;
    }

    public int method_35419() {
        return maxY;
    }

    public int method_35420() {
        return maxZ;
    }
}
