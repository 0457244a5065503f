// Stand-in for the game's class_1657 (PlayerEntity): inventory, hunger, messages and the open menu.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 inventory = new class_1661(this);
    private final class_1702 hunger = new class_1702();
    public final List<String> chat = new ArrayList<>();
    public final List<String> actionBar = new ArrayList<>();
    public class_1703 openHandler;
    public boolean sneaking;
    private int nextSyncId;

    protected class_1657(class_1937 world, UUID uuid, String name) {
        super(class_1299.PLAYER, world);
        this.uuid = uuid;
        this.name = name;
    }

    /** Players are moved by their client, not by velocity. */
    @Override
    void move() {
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    @Override
    public boolean method_5715() {
        return sneaking;
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return slot == class_1304.field_6173 ? inventory.method_5438(inventory.selectedSlot) : super.method_6118(slot);
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) {
            inventory.method_5447(inventory.selectedSlot, stack);
        } else {
            super.method_5673(slot, stack);
        }
    }

    public void method_7353(class_2561 message, boolean overlay) {
        (overlay ? actionBar : chat).add(message.getString());
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        // retainOwnership is ignored and no throw velocity is set, whereas the game records the
        // thrower when asked and tosses the item forward.
        class_1542 item = new class_1542(world, method_23317(), method_23318() + 1.5, method_23321(), stack);
        item.method_6982(40);
        world.method_8649(item);
        return item;
    }

    public class_1702 method_7344() {
        return hunger;
    }

    public OptionalInt method_17355(class_3908 factory) {
        openHandler = null;
        if (factory == null) {
            return OptionalInt.empty();
        }
        nextSyncId = nextSyncId % 100 + 1;
        openHandler = factory.createMenu(nextSyncId, inventory, this);
        return openHandler == null ? OptionalInt.empty() : OptionalInt.of(nextSyncId);
    }

    public boolean method_68878() {
        return false;
    }

    public class_12096 method_75004() {
        return class_12096.ofLevel(0);
    }
}
