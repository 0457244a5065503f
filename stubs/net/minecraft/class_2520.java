// Stand-in for the game's class_2520 (NbtElement); elements are Java-serialisable.
package net.minecraft;

import java.io.Serializable;

public interface class_2520 extends Serializable {
    default class_2520 copy() {
        return this;
    }
}
