// Stand-in for the game's class_4185 (ButtonWidget): pressing an active button runs its action.
package net.minecraft;

/**
 * The builder drops width and height and keeps only the position, and press runs the action only
 * while the button is active.
 */
public class class_4185 extends class_339 {
    private final class_4241 onPress;

    private class_4185(class_2561 message, int x, int y, class_4241 onPress) {
        super(message, x, y);
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    public void press() {
        if (field_22763) {
            onPress.onPress(this);
        }
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;

        class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(message, x, y, onPress);
        }
    }
}
