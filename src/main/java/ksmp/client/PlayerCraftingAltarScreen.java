package ksmp.client;

import ksmp.screen.PlayerCraftingAltarScreenHandler;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

/**
 * Recipe outputs and page buttons sit where the admin altar has its inputs and buttons.
 */
public class PlayerCraftingAltarScreen extends AdminCraftingAltarScreen<PlayerCraftingAltarScreenHandler> {
    /**
     * Only the handler type differs from the admin screen. Size, label position and background are
     * all inherited, so changing them there moves both screens.
     */
    public PlayerCraftingAltarScreen(PlayerCraftingAltarScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }
}
