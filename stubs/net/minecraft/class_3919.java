// Stand-in for the game's class_3919 (ArrayPropertyDelegate).
package net.minecraft;

/**
 * Values start at zero, and out-of-range indexes throw.
 */
public class class_3919 implements class_3913 {
    private final int[] values;

    public class_3919(int size) {
        values = new int[size];
    }

    public int method_17390(int index) {
        return values[index];
    }

    public void method_17391(int index, int value) {
        values[index] = value;
    }

    public int size() {
        return values.length;
    }
}
