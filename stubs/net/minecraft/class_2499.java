// Stand-in for the game's class_2499 (NbtList).
package net.minecraft;

import java.util.ArrayList;

public final class class_2499 extends ArrayList<class_2520> implements class_2520 {
    public String method_68577(int index, String fallback) {
        return index < size() && get(index) instanceof class_2519 string ? string.value() : fallback;
    }

    @Override
    public class_2499 copy() {
        class_2499 copy = new class_2499();
        forEach(element -> copy.add(element.copy()));
        return copy;
    }
}
