// Stand-in for the game's class_9279 (NbtComponent): custom data held as a compound.
package net.minecraft;

import java.util.function.Consumer;

public record class_9279(class_2487 nbt) {
    public static final class_9279 field_49302 = new class_9279(new class_2487());

    public static void method_57452(class_9331<class_9279> type, class_1799 stack, Consumer<class_2487> editor) {
        class_2487 nbt = stack.method_58695(type, field_49302).method_57461();
        editor.accept(nbt);
        // Always set here; the game removes the component when the compound is empty.
        stack.method_57379(type, new class_9279(nbt));
    }

    public class_2487 method_57461() {
        return nbt.copy();
    }
}
