// Stand-in for the game's class_9331 (ComponentType).
package net.minecraft;

public interface class_9331<T> {
    static <T> class_9331<T> of(String id) {
        return new class_9331<>() {
            @Override
            public String toString() {
                return id;
            }
        };
    }
}
