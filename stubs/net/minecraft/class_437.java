// Stand-in for the game's class_437 (Screen): widgets, and rendering that records what it draws.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Render draws only each widget's message at its position, and init clears the widgets before
 * rebuilding them.
 */
public abstract class class_437 {
    public int field_22789;
    public int field_22790;
    protected class_310 field_22787;
    protected final class_327 field_22793 = new class_327();
    public final List<class_339> widgets = new ArrayList<>();

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        widgets.clear();
        method_25426();
    }

    public void render(class_332 context) {
        widgets.forEach(w -> context.method_51439(field_22793, w.message, w.x, w.y, 0xFFFFFF, true));
    }
}
