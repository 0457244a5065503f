// Stand-in for the game's class_2371 (DefaultedList): a fixed-size list.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> values;

    private class_2371(List<E> values) {
        this.values = values;
    }

    public static <E> class_2371<E> method_10213(int size, E defaultValue) {
        return new class_2371<>(new ArrayList<>(Collections.nCopies(size, defaultValue)));
    }

    public E get(int index) {
        return values.get(index);
    }

    public E set(int index, E value) {
        // Null is stored as given; the game's list rejects a null element.
        return values.set(index, value);
    }

    public int size() {
        return values.size();
    }
}
