// Stand-in for the game's class_465 (HandledScreen).
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected int field_2779 = 166;
    protected int field_2792 = 176;
    protected int field_25270 = field_2779 - 94;
    protected final T field_2797;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        field_2797 = handler;
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    @Override
    public void render(class_332 context) {
        // Delta and mouse position are always zero in this stub, where the game passes the real
        // ones.
        method_2389(context, 0, 0, 0);
        super.render(context);
    }
}
