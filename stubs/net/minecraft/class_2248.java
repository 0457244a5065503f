// Stand-in for the game's class_2248 (Block): one state per block.
package net.minecraft;

public class class_2248 extends class_4970 {
    private final class_2680 defaultState = new class_2680(this);
    class_1792 item;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
    }

    /** What breaking it drops: its block item, unless it drops nothing. */
    public class_1799 getDrop() {
        return item == null || settings.dropsNothing ? class_1799.field_8037 : new class_1799(item);
    }

    @Override
    public String toString() {
        // Gives the bare id; the game prints Block{id}.
        return String.valueOf(class_7923.field_41175.method_10221(this));
    }
}
