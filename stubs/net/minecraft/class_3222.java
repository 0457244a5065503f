// Stand-in for the game's class_3222 (ServerPlayerEntity), with the host's player actions.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.OptionalInt;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.server.MinecraftServer;

/**
 * Unlike the game's player, the UUID always comes from the name, as in offline play, and the
 * player starts centred on the world spawn. The host's actions are simplified. An attack deals 1
 * plus the held stack's damage, with no cooldown. Placing sets the item block's default state,
 * with no placement context. Breaking is refused on air, on a cancelling event and on negative
 * hardness outside creative. A slot click is always a left pickup, after which the menu sends its
 * changes.
 */
public class class_3222 extends class_1657 {
    public final class_3225 field_13974 = new class_3225();
    public final MinecraftServer server;
    public final class_3244 networkHandler = new class_3244(this);
    public int permissionLevel;
    public class_310 client;
    public final Set<class_1259> bossBars = new LinkedHashSet<>();

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        this.server = server;
        class_2338 spawn = world.method_74854().method_74897();
        method_5808(spawn.x() + 0.5, spawn.y(), spawn.z() + 0.5, 0, 0);
    }

    public class_3218 method_51469() {
        return (class_3218) world;
    }

    public boolean method_7336(class_1934 mode) {
        if (field_13974.gameMode == mode) {
            return false;
        }
        field_13974.gameMode = mode;
        return true;
    }

    @Override
    public boolean method_7325() {
        return field_13974.gameMode == class_1934.field_9219;
    }

    @Override
    public boolean method_68878() {
        return field_13974.gameMode == class_1934.CREATIVE;
    }

    @Override
    public class_12096 method_75004() {
        return class_12096.ofLevel(permissionLevel);
    }

    public class_2168 getCommandSource() {
        return new class_2168(server, this, permissionLevel, message -> method_7353(class_2561.method_43470(message), false));
    }

    /** Inventory ticks for every stack, then the open menu sends its changes. */
    @Override
    public void tick() {
        super.tick();
        class_1661 inventory = method_31548();
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) {
                stack.method_7909().method_7888(stack, method_51469(), this, i == inventory.selectedSlot ? class_1304.field_6173 : null);
            }
        }
        class_1799 offhand = method_6118(class_1304.field_6171);
        if (!offhand.method_7960()) {
            offhand.method_7909().method_7888(offhand, method_51469(), this, class_1304.field_6171);
        }
        if (openHandler != null) {
            openHandler.method_7623();
        }
    }

    @Override
    public OptionalInt method_17355(class_3908 factory) {
        OptionalInt syncId = super.method_17355(factory);
        if (client != null) {
            client.open(openHandler, factory);
        }
        return syncId;
    }

    public void closeHandler() {
        openHandler = null;
        if (client != null) {
            client.close();
        }
    }

    /** Player attack: damage 1 plus the held stack's attack damage, then the item's post-hit hook. */
    public boolean attack(class_1297 target) {
        class_1799 stack = method_6047();
        boolean hit = target.method_64397(method_51469(), world.method_48963().playerAttack(this), 1 + (float) stack.attackDamage());
        if (hit && target instanceof class_1309 living) {
            stack.method_7909().method_7873(stack, living, this);
        }
        return hit;
    }

    public class_1269 useItem(class_1268 hand) {
        class_1269 result = UseItemCallback.EVENT.invoker().interact(this, world, hand);
        return result != class_1269.field_5811 ? result : method_5998(hand).method_7909().method_7836(world, this, hand);
    }

    /** Sneaking with an item skips the block; otherwise the block's use comes first, then the item's use-on-block. */
    public class_1269 useOnBlock(class_2338 pos) {
        class_1799 stack = method_6047();
        if (!(method_5715() && !stack.method_7960())) {
            class_2680 state = world.method_8320(pos);
            class_1269 result = state.method_26204().method_55766(state, world, pos, this, new class_3965());
            if (result != class_1269.field_5811) {
                return result;
            }
        }
        return stack.method_7960() ? class_1269.field_5811 : stack.method_7909().method_7884(new class_1838(world, this, stack));
    }

    public boolean placeBlock(class_2338 pos) {
        class_1799 stack = method_6047();
        if (!(stack.method_7909() instanceof class_1747 item)) {
            return false;
        }
        class_2680 state = item.getBlock().method_9564();
        if (!state.method_26204().method_9558(state, world, pos)) {
            return false;
        }
        world.method_8652(pos, state, 3);
        state.method_26204().method_9567(world, pos, state, this, stack);
        stack.method_7934(1);
        return true;
    }

    public boolean breakBlock(class_2338 pos) {
        class_3218 world = method_51469();
        class_2680 state = world.method_8320(pos);
        class_2586 blockEntity = world.method_8321(pos);
        if (state.method_26215() || !PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, this, pos, state, blockEntity)) {
            return false;
        }
        if (state.method_26214(world, pos) < 0 && !method_68878()) {
            return false;
        }
        world.removeBlock(pos, !method_68878());
        class_1799 tool = method_6047();
        tool.method_7909().method_7879(tool, world, state, pos, this);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, this, pos, state, blockEntity);
        return true;
    }

    public class_1542 dropSelected() {
        class_1661 inventory = method_31548();
        return method_7328(inventory.method_5441(inventory.selectedSlot), false);
    }

    public void clickSlot(int slot) {
        openHandler.method_7593(slot, 0, class_1713.PICKUP, this);
        openHandler.method_7623();
    }
}
