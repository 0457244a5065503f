// Stand-in for the game's class_3914 (ScreenHandlerContext): a world and a position.
package net.minecraft;

public interface class_3914 {
    class_1937 world();

    class_2338 pos();

    static class_3914 method_17392(class_1937 world, class_2338 pos) {
        record At(class_1937 world, class_2338 pos) implements class_3914 {
        }
        return new At(world, pos);
    }
}
