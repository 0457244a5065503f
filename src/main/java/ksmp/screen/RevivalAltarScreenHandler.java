/*
 * Lets a player at a revival altar pick one name from a list supplied when the screen opens, and
 * revive that online player. The selection is a single synced integer property. Prev and next
 * buttons step it around the list on the server. The revive button looks the chosen name up among
 * online players and passes the match to RevivalAltarLogic.revive. Only the player inventory is
 * shown as slots.
 */
package ksmp.screen;

import java.util.ArrayList;
import java.util.List;

import ksmp.registry.KsmpBlocks;
import ksmp.registry.KsmpScreenHandlers;
import ksmp.revival.RevivalAltarLogic;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3913;
import net.minecraft.class_3914;
import net.minecraft.class_3919;

public class RevivalAltarScreenHandler extends class_1703 {
    private static final int REVIVE_BUTTON = 0;
    private static final int PREV_BUTTON = 1;
    private static final int NEXT_BUTTON = 2;

    private final class_3914 context;
    private final List<String> playerNames;
    private final class_3913 properties;

    public RevivalAltarScreenHandler(int syncId, class_1661 playerInventory, OpenData data) {
        super(KsmpScreenHandlers.REVIVAL_ALTAR, syncId);
        this.context = class_3914.method_17392(playerInventory.field_7546.method_73183(), data.pos());
        // Copied into a new list, so later changes to the list in OpenData do not alter this
        // handler's names.
        this.playerNames = new ArrayList<>(data.playerNames());
        // One integer property at index 0 holds the selected name; registering it lets the
        // selection sync to the client.
        this.properties = new class_3919(1);
        this.method_17360(properties);
        this.properties.method_17391(0, 0);

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, 142));
        }
    }

    public List<String> getPlayerNames() {
        return playerNames;
    }

    /**
     * Reads the selected index from the synced property.
     */
    public int getSelectedIndex() {
        return this.properties.method_17390(0);
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        // On the client the button is accepted without changing anything; the selection and the
        // revive are handled on the server.
        if (player.method_73183().method_8608()) {
            return true;
        }
        if (playerNames.isEmpty()) {
            player.method_7353(class_2561.method_43470("No players are online."), true);
            return false;
        }
        int size = playerNames.size();
        int index = this.properties.method_17390(0);
        if (id == PREV_BUTTON) {
            // Wraps around: with 3 names, prev from 0 gives (0-1+3)%3 = 2, and next from 2 gives
            // (2+1)%3 = 0.
            index = (index - 1 + size) % size;
            this.properties.method_17391(0, index);
            return true;
        }
        if (id == NEXT_BUTTON) {
            index = (index + 1) % size;
            this.properties.method_17391(0, index);
            return true;
        }
        if (id != REVIVE_BUTTON) {
            return false;
        }
        // Clamps the index to the last name in case it lies past the end of the list.
        String name = playerNames.get(Math.min(index, size - 1));
        if (player instanceof class_3222 serverPlayer) {
            // Without a server there is no player list to search, so the click fails.
            if (serverPlayer.method_51469().method_8503() == null) {
                return false;
            }
            // The player is looked up by name at click time, so one who left after the screen
            // opened is reported as not found.
            class_3222 target = serverPlayer.method_51469().method_8503().method_3760().method_14566(name);
            if (target == null) {
                serverPlayer.method_7353(class_2561.method_43470("Player not found or not online."), true);
                return false;
            }
            RevivalAltarLogic.revive(target);
            serverPlayer.method_7353(class_2561.method_43470("Revived " + target.method_5477().getString() + "."), true);
            return true;
        }
        return false;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Valid only while the revival altar block still stands at the opened position and the
        // player is within reach of it.
        return method_17695(context, player, KsmpBlocks.REVIVAL_ALTAR);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return class_1799.field_8037;
    }

    /**
     * Values the handler is built from: the altar position and the names to choose from.
     */
    public record OpenData(class_2338 pos, List<String> playerNames) {
    }
}
