/*
 * Performs an altar craft for a player. It first checks that the player's inventory holds every
 * recipe input in the required amount, then removes those amounts unless infinite mode is set, and
 * finally hands over the recipe output. Both the check and the removal scan slots in index order
 * and match by item id through AltarIngredient.matches, so removal takes from the lowest matching
 * slots first. tryCraft must check before removing, because consumeRequirements returns nothing
 * and stops only when a requirement is met or the slots run out.
 */
package ksmp.crafting;

import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public final class AltarCraftingLogic {
    private AltarCraftingLogic() {
    }

    /**
     * Returns false without touching the inventory when player or recipe is null or when any input
     * is short. Returns true once the output has been handed over, whether it was inserted or
     * dropped.
     */
    public static boolean tryCraft(class_3222 player, AltarRecipe recipe, boolean infinite) {
        if (player == null || recipe == null) {
            return false;
        }
        if (!hasRequirements(player.method_31548(), recipe.getInputs())) {
            return false;
        }
        if (!infinite) {
            consumeRequirements(player.method_31548(), recipe.getInputs());
        }
        class_1799 output = recipe.createOutputStack();
        // If the insertion call reports failure, the same output stack is passed to the drop call
        // instead.
        if (!player.method_31548().method_7394(output)) {
            player.method_7328(output, false);
        }
        return true;
    }

    /**
     * An empty input list passes. Each ingredient is counted against the whole inventory on its
     * own.
     */
    private static boolean hasRequirements(class_1661 inventory, List<AltarIngredient> inputs) {
        for (AltarIngredient ingredient : inputs) {
            int needed = ingredient.getCount();
            int available = countInInventory(inventory, ingredient);
            if (available < needed) {
                return false;
            }
        }
        return true;
    }

    private static int countInInventory(class_1661 inventory, AltarIngredient ingredient) {
        int total = 0;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (ingredient.matches(stack)) {
                total += stack.method_7947();
                // Stops scanning once enough is found, so the total is exact only when it falls
                // short. For example, needing 4 with slots of 3 and 5 returns 8.
                if (total >= ingredient.getCount()) {
                    return total;
                }
            }
        }
        return total;
    }

    private static void consumeRequirements(class_1661 inventory, List<AltarIngredient> inputs) {
        for (AltarIngredient ingredient : inputs) {
            int remaining = ingredient.getCount();
            for (int i = 0; i < inventory.method_5439(); i++) {
                class_1799 stack = inventory.method_5438(i);
                if (!ingredient.matches(stack)) {
                    continue;
                }
                // Takes from this slot at most what is still needed. With 5 needed and slots of 3
                // and 64, the first slot gives 3 and is emptied, and the second gives 2.
                int take = Math.min(remaining, stack.method_7947());
                stack.method_7934(take);
                remaining -= take;
                if (stack.method_7960()) {
                    // A slot that is used up is replaced by the shared empty stack constant.
                    inventory.method_5447(i, class_1799.field_8037);
                }
                if (remaining <= 0) {
                    break;
                }
            }
        }
    }
}
