// Stand-in for the game's class_2591 (BlockEntityType).
package net.minecraft;

/**
 * Drops the block list, which the game's type keeps as its supported blocks.
 */
public class class_2591<T extends class_2586> {
    private final class_5559<? extends T> factory;

    private class_2591(class_5559<? extends T> factory) {
        this.factory = factory;
    }

    public static <T extends class_2586> class_2591<T> method_11030(String id, class_5559<? extends T> factory, class_2248... blocks) {
        return class_2378.method_10230(class_7923.BLOCK_ENTITY_TYPE, class_2960.method_12829(id), new class_2591<>(factory));
    }

    public T create(class_2338 pos, class_2680 state) {
        return factory.create(pos, state);
    }

    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }
}
