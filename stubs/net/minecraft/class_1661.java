// Stand-in for the game's class_1661 (PlayerInventory): 36 slots and a selected hotbar slot.
package net.minecraft;

public class class_1661 extends class_1277 {
    public final class_1657 field_7546;
    public int selectedSlot;

    public class_1661(class_1657 player) {
        super(36);
        field_7546 = player;
    }

    /** Fills matching stacks, then empty slots; true once the whole stack went in. */
    public boolean method_7394(class_1799 stack) {
        // The game tries the selected and offhand slots first.
        for (int i = 0; i < method_5439() && !stack.method_7960(); i++) {
            class_1799 slot = method_5438(i);
            if (slot.canStackWith(stack)) {
                int moved = Math.min(stack.method_7947(), slot.method_7909().getMaxCount() - slot.method_7947());
                slot.setCount(slot.method_7947() + moved);
                stack.method_7934(moved);
            }
        }
        for (int i = 0; i < method_5439() && !stack.method_7960(); i++) {
            if (method_5438(i).method_7960()) {
                method_5447(i, stack.method_7971(stack.method_7909().getMaxCount()));
            }
        }
        return stack.method_7960();
    }
}
