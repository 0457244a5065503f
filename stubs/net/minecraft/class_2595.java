// Stand-in for the game's class_2595 (ChestBlockEntity): 27 slots.
package net.minecraft;

/**
 * Any player can use this chest here, while the game's chest checks that the player is within
 * reach.
 */
public class class_2595 extends class_2586 implements class_1263 {
    public static final class_2591<class_2595> TYPE = class_2591.method_11030("minecraft:chest", class_2595::new);
    private final class_1277 items = new class_1277(27);

    public class_2595(class_2338 pos, class_2680 state) {
        super(TYPE, pos, state);
    }

    public int method_5439() {
        return items.method_5439();
    }

    public boolean method_5442() {
        return items.method_5442();
    }

    public class_1799 method_5438(int slot) {
        return items.method_5438(slot);
    }

    public class_1799 method_5434(int slot, int amount) {
        return items.method_5434(slot, amount);
    }

    public class_1799 method_5441(int slot) {
        return items.method_5441(slot);
    }

    public void method_5447(int slot, class_1799 stack) {
        items.method_5447(slot, stack);
    }

    public boolean method_5443(class_1657 player) {
        return true;
    }

    public void method_5448() {
        items.method_5448();
    }
}
