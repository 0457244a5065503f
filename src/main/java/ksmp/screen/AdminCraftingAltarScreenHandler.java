/*
 * Gives an operator a chest-like view of the altar block entity: its 45 input slots, one output
 * slot, a row of three button slots, and the player's inventory below. The button slots show named
 * stacks held in a private three-slot inventory and are not real storage. Clicking one on the
 * server calls the altar's save, remove or infinite-toggle method and reports the result as an
 * overlay message. Slot indices follow the order in which slots are added, so the constants below
 * depend on the constructor's order.
 */
package ksmp.screen;

import ksmp.block.entity.AdminCraftingAltarBlockEntity;
import ksmp.registry.KsmpScreenHandlers;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_9334;

public class AdminCraftingAltarScreenHandler extends class_1703 {
    /**
     * Altar slots 0 to 44 are the inputs and slot 45 of the same altar inventory is the output, so
     * the altar needs at least 46 slots.
     */
    private static final int INPUT_SLOTS = 45;
    private static final int OUTPUT_SLOT = 45;
    /**
     * Handler index of the first button: the 45 inputs and the output take indices 0 to 45, so the
     * buttons land on 46, 47 and 48.
     */
    private static final int BUTTON_START = INPUT_SLOTS + 1;
    private static final int BUTTON_COUNT = 3;

    private final AdminCraftingAltarBlockEntity altar;
    private final class_1277 buttonInventory = new class_1277(BUTTON_COUNT);

    public AdminCraftingAltarScreenHandler(int syncId, class_1661 playerInventory, AdminCraftingAltarBlockEntity altar) {
        super(KsmpScreenHandlers.ADMIN_ALTAR, syncId);
        this.altar = altar;

        for (int row = 0; row < 5; row++) {
            for (int col = 0; col < 9; col++) {
                int index = col + row * 9;
                this.method_7621(new class_1735(altar, index, 8 + col * 18, 18 + row * 18));
            }
        }
        this.method_7621(new class_1735(altar, OUTPUT_SLOT, 80, 112));

        // Buttons are added here, between the output slot and the player inventory, so they take
        // handler indices 46 to 48 as BUTTON_START expects. Moving this call would shift that
        // range onto other slots.
        initButtons();
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player main inventory slots 9 to 35 and then the hotbar 0 to 8 follow the
                // buttons, taking handler indices 49 to 84.
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 140 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, 198));
        }
    }

    public AdminCraftingAltarScreenHandler(int syncId, class_1661 playerInventory, class_2338 pos) {
        this(syncId, playerInventory, getBlockEntity(playerInventory, pos));
    }

    /**
     * Looks up the block entity at pos in the player's world. It throws IllegalStateException when
     * that block entity is absent or of another type, so the handler is never built without an
     * altar.
     */
    private static AdminCraftingAltarBlockEntity getBlockEntity(class_1661 playerInventory, class_2338 pos) {
        class_2586 blockEntity = playerInventory.field_7546.method_73183().method_8321(pos);
        if (blockEntity instanceof AdminCraftingAltarBlockEntity altar) {
            return altar;
        }
        throw new IllegalStateException("Admin crafting altar missing at " + pos);
    }

    private void initButtons() {
        class_1799 save = new class_1799(class_1802.field_8687);
        save.method_57379(class_9334.field_49631, class_2561.method_43470("Save Recipe"));
        buttonInventory.method_5447(0, save);

        class_1799 remove = new class_1799(class_1802.field_8077);
        remove.method_57379(class_9334.field_49631, class_2561.method_43470("Remove Recipe"));
        buttonInventory.method_5447(1, remove);

        updateToggleButton();

        this.method_7621(new ButtonSlot(buttonInventory, 0, 134, 112));
        this.method_7621(new ButtonSlot(buttonInventory, 1, 152, 112));
        this.method_7621(new ButtonSlot(buttonInventory, 2, 170, 112));
    }

    /**
     * Rebuilds the third button stack from the altar's current infinite-crafting flag, picking one
     * of two items and an ON or OFF label. It must be called again after each toggle for the shown
     * state to follow.
     */
    private void updateToggleButton() {
        class_1799 toggle = new class_1799(altar.isInfiniteCrafting() ? class_1802.field_8131 : class_1802.field_8298);
        toggle.method_57379(class_9334.field_49631, class_2561.method_43470("Infinite: " + (altar.isInfiniteCrafting() ? "ON" : "OFF")));
        buttonInventory.method_5447(2, toggle);
    }

    @Override
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // Clicks on the button slots never reach super, so their stacks cannot be picked up. On
        // the client the click is dropped, and the action runs only on the server.
        if (slotIndex >= BUTTON_START && slotIndex < BUTTON_START + BUTTON_COUNT) {
            if (player.method_73183().method_8608()) {
                return;
            }
            int buttonIndex = slotIndex - BUTTON_START;
            if (buttonIndex == 0) {
                boolean saved = altar.addRecipeFromAdmin();
                player.method_7353(class_2561.method_43470(saved ? "Recipe saved." : "Unable to save recipe."), true);
            } else if (buttonIndex == 1) {
                boolean removed = altar.removeRecipeFromAdmin();
                player.method_7353(class_2561.method_43470(removed ? "Recipe removed." : "No matching recipe found."), true);
            } else if (buttonIndex == 2) {
                altar.toggleInfiniteCrafting();
                updateToggleButton();
                player.method_7353(class_2561.method_43470("Infinite crafting " + (altar.isInfiniteCrafting() ? "enabled." : "disabled.")), true);
            }
            // Pushes the changed button stack and any other slot changes to the client.
            this.method_7623();
            return;
        }
        super.method_7593(slotIndex, button, actionType, player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        // Returns the empty stack, so shift-clicking moves nothing between the altar and the
        // player inventory.
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return altar.method_5443(player);
    }

    /**
     * Slot that refuses both inserting and taking, so placing items into a button or lifting one
     * out fails wherever these checks are used.
     */
    private static class ButtonSlot extends class_1735 {
        public ButtonSlot(class_1277 inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            return false;
        }

        @Override
        public boolean method_7674(class_1657 playerEntity) {
            return false;
        }
    }
}
