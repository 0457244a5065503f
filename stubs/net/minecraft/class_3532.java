// Stand-in for the game's class_3532 (MathHelper).
package net.minecraft;

public final class class_3532 {
    /**
     * Exact here; the game reads a lookup table, so results differ slightly.
     */
    public static float method_15362(float radians) {
        return (float) Math.cos(radians);
    }

    public static float method_15374(float radians) {
        return (float) Math.sin(radians);
    }
}
