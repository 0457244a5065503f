// Stand-in for the game's class_339 (ClickableWidget).
package net.minecraft;

/**
 * Keeps no size, only a message and a position.
 */
public abstract class class_339 {
    public boolean field_22763 = true;
    public final class_2561 message;
    public final int x;
    public final int y;

    protected class_339(class_2561 message, int x, int y) {
        this.message = message;
        this.x = x;
        this.y = y;
    }
}
