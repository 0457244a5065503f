// Stand-in for the game's class_1703 (ScreenHandler): slots, synced properties and a cursor stack.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    private final class_3917<?> type;
    public final int field_7763;
    public final List<class_1735> slots = new ArrayList<>();
    final List<class_3913> properties = new ArrayList<>();
    public class_1799 cursor = class_1799.field_8037;
    class_1703 clientHandler;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> getType() {
        return type;
    }

    protected class_1735 method_7621(class_1735 slot) {
        slots.add(slot);
        return slot;
    }

    protected void method_17360(class_3913 properties) {
        this.properties.add(properties);
    }

    /** Copies slots and properties to the client-side handler, if a client has one open. */
    public void method_7623() {
        if (clientHandler == null) {
            return;
        }
        for (int i = 0; i < slots.size(); i++) {
            clientHandler.slots.get(i).setStack(slots.get(i).getStack().method_7972());
        }
        for (int i = 0; i < properties.size(); i++) {
            for (int j = 0; j < properties.get(i).size(); j++) {
                clientHandler.properties.get(i).method_17391(j, properties.get(i).method_17390(j));
            }
        }
    }

    /**
     * PICKUP swaps the cursor with the slot when the slot lets both stacks move; PICKUP_ALL (a double
     * click) gathers stacks like the cursor's from every slot that lets them be taken, up to a full stack.
     */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (slotIndex < 0 || slotIndex >= slots.size()) {
            return;
        }
        if (actionType == class_1713.QUICK_MOVE) {
            method_7601(player, slotIndex);
            return;
        }
        if (actionType == class_1713.PICKUP_ALL) {
            for (class_1735 other : slots) {
                if (cursor.canStackWith(other.getStack()) && other.method_7674(player)) {
                    int room = cursor.method_7909().getMaxCount() - cursor.method_7947();
                    cursor.setCount(cursor.method_7947() + other.getStack().method_7971(room).method_7947());
                }
            }
            return;
        }
        class_1735 slot = slots.get(slotIndex);
        class_1799 inSlot = slot.getStack();
        // The button is ignored and like stacks are swapped, not merged; the game merges them and
        // splits on right click.
        if ((cursor.method_7960() || slot.method_7680(cursor)) && (inSlot.method_7960() || slot.method_7674(player))) {
            slot.setStack(cursor);
            cursor = inSlot;
        }
    }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public abstract boolean method_7597(class_1657 player);

    public boolean method_7604(class_1657 player, int id) {
        return false;
    }

    protected static boolean method_17695(class_3914 context, class_1657 player, class_2248 block) {
        class_2338 pos = context.pos();
        return context.world().method_8320(pos).method_27852(block)
                && player.method_5649(pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5) <= 64.0;
    }
}
