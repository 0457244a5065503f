/*
 * Shows players a read-only, paged list of the altar's saved recipes: each of 45 display slots
 * holds the output stack of one recipe, and two button slots step between pages. Both the recipe
 * stacks and the buttons live in a private 47-slot inventory that refreshDisplay rebuilds from the
 * altar's recipe list and the current page. Clicking a recipe slot on the server hands that recipe
 * to AltarCraftingLogic.tryCraft, together with the altar's infinite-crafting flag. Page clicks
 * change the page, rebuild the display and resend it. The player's inventory sits below as
 * ordinary slots.
 */
package ksmp.screen;

import java.util.List;

import ksmp.block.entity.AdminCraftingAltarBlockEntity;
import ksmp.crafting.AltarCraftingLogic;
import ksmp.crafting.AltarRecipe;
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
import net.minecraft.class_3222;
import net.minecraft.class_9334;

public class PlayerCraftingAltarScreenHandler extends class_1703 {
    private static final int DISPLAY_SLOTS = 45;
    /**
     * Buttons follow the display slots, so handler indices 45 and 46 match indices 45 and 46 of
     * displayInventory.
     */
    private static final int BUTTON_START = DISPLAY_SLOTS;
    private static final int BUTTON_COUNT = 2;

    private final AdminCraftingAltarBlockEntity altar;
    private final class_1277 displayInventory = new class_1277(DISPLAY_SLOTS + BUTTON_COUNT);
    /**
     * Zero-based page, kept per open handler and changed only by the page buttons on the server.
     */
    private int page = 0;

    public PlayerCraftingAltarScreenHandler(int syncId, class_1661 playerInventory, AdminCraftingAltarBlockEntity altar) {
        super(KsmpScreenHandlers.PLAYER_ALTAR, syncId);
        this.altar = altar;

        for (int row = 0; row < 5; row++) {
            for (int col = 0; col < 9; col++) {
                int index = col + row * 9;
                this.method_7621(new DisplaySlot(displayInventory, index, 8 + col * 18, 18 + row * 18));
            }
        }
        this.method_7621(new ButtonSlot(displayInventory, BUTTON_START, 152, 112));
        this.method_7621(new ButtonSlot(displayInventory, BUTTON_START + 1, 170, 112));

        // Player main inventory and then the hotbar, taking handler indices 47 to 82 after the
        // displays and buttons.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 140 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, 198));
        }

        // Fills the display once the slots exist; without this call the screen opens empty until a
        // page change.
        refreshDisplay();
    }

    public PlayerCraftingAltarScreenHandler(int syncId, class_1661 playerInventory, class_2338 pos) {
        this(syncId, playerInventory, getBlockEntity(playerInventory, pos));
    }

    /**
     * Same lookup as the admin handler: throws IllegalStateException if no altar block entity is
     * at pos.
     */
    private static AdminCraftingAltarBlockEntity getBlockEntity(class_1661 playerInventory, class_2338 pos) {
        class_2586 blockEntity = playerInventory.field_7546.method_73183().method_8321(pos);
        if (blockEntity instanceof AdminCraftingAltarBlockEntity altar) {
            return altar;
        }
        throw new IllegalStateException("Admin crafting altar missing at " + pos);
    }

    private void refreshDisplay() {
        // Clears first, so slots past the last recipe on a short page show nothing left over from
        // a previous page.
        displayInventory.method_5448();
        List<AltarRecipe> recipes = altar.getRecipes();
        // Page p covers recipe indices p*45 to p*45+44; for example, page 1 shows recipes 45 to
        // 89.
        int start = page * DISPLAY_SLOTS;
        for (int i = 0; i < DISPLAY_SLOTS; i++) {
            int index = start + i;
            if (index < recipes.size()) {
                displayInventory.method_5447(i, recipes.get(index).createOutputStack());
            }
        }
        // Prev and next use one item when the move is possible and another when it is not. This is
        // a visual cue only, and the click handler checks the bounds again.
        class_1799 prev = new class_1799(page > 0 ? class_1802.field_8107 : class_1802.field_8298);
        prev.method_57379(class_9334.field_49631, class_2561.method_43470("Prev Page"));
        displayInventory.method_5447(DISPLAY_SLOTS, prev);
        // Last page index is (size-1)/45 with integer division: 45 recipes give 0, 46 give 1, and
        // an empty list also gives 0.
        int maxPage = Math.max(0, (recipes.size() - 1) / DISPLAY_SLOTS);
        class_1799 next = new class_1799(page < maxPage ? class_1802.field_8107 : class_1802.field_8298);
        next.method_57379(class_9334.field_49631, class_2561.method_43470("Next Page"));
        displayInventory.method_5447(DISPLAY_SLOTS + 1, next);
    }

    @Override
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // Display clicks never reach super, so the shown stacks can't be taken. DisplaySlot itself
        // refuses inserts and takes, so a double click elsewhere can't gather them either.
        if (slotIndex >= 0 && slotIndex < DISPLAY_SLOTS) {
            // Crafting runs only for a server-side player; on the client the click is consumed
            // with no effect.
            if (player instanceof class_3222 serverPlayer) {
                List<AltarRecipe> recipes = altar.getRecipes();
                // Maps the clicked slot back to a recipe with the same page arithmetic as
                // refreshDisplay. A slot past the end of the list, such as slot 10 on a last page
                // holding 5 recipes, does nothing.
                int recipeIndex = page * DISPLAY_SLOTS + slotIndex;
                if (recipeIndex >= recipes.size()) {
                    return;
                }
                boolean crafted = AltarCraftingLogic.tryCraft(serverPlayer, recipes.get(recipeIndex), altar.isInfiniteCrafting());
                if (!crafted) {
                    // Any false result from tryCraft is reported as missing items.
                    player.method_7353(class_2561.method_43470("Missing required items."), true);
                }
            }
            return;
        }

        if (slotIndex >= BUTTON_START && slotIndex < BUTTON_START + BUTTON_COUNT) {
            if (player.method_73183().method_8608()) {
                return;
            }
            int buttonIndex = slotIndex - BUTTON_START;
            List<AltarRecipe> recipes = altar.getRecipes();
            // Recomputed from the live recipe list, so a page change respects the current count.
            // Clicks before the first page or past the last page are ignored without a resend.
            int maxPage = Math.max(0, (recipes.size() - 1) / DISPLAY_SLOTS);
            if (buttonIndex == 0 && page > 0) {
                page--;
                refreshDisplay();
                this.method_7623();
            } else if (buttonIndex == 1 && page < maxPage) {
                page++;
                refreshDisplay();
                this.method_7623();
            }
            return;
        }

        // Only player inventory slots reach the default click handling.
        super.method_7593(slotIndex, button, actionType, player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        // Returns the empty stack, so shift-clicking moves nothing.
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return altar.method_5443(player);
    }

    private static class DisplaySlot extends class_1735 {
        public DisplaySlot(class_1277 inventory, int index, int x, int y) {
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

    /**
     * Same refusals as DisplaySlot, kept as a separate type for the page buttons.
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
