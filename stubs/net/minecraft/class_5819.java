// Stand-in for the game's class_5819 (Random).
package net.minecraft;

import java.util.Random;

public interface class_5819 {
    float method_43057();

    static class_5819 create() {
        return new Random()::nextFloat;
    }
}
