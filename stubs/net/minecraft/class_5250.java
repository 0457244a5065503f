// Stand-in for the game's class_5250 (MutableText).
package net.minecraft;

public record class_5250(String text) implements class_2561 {
    public String getString() {
        return text;
    }
}
