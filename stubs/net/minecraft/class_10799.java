// Stand-in for the game's class_10799 (RenderPipelines); nothing is rendered, so a pipeline is its name.
package net.minecraft;

public final class class_10799 {
    public static final Object field_56883 = "gui_textured";
}
