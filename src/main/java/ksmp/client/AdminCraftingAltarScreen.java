package ksmp.client;

import net.minecraft.class_10799;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * Draws the altar's menu on the six-row chest texture. The player altar screen shares this layout,
 * so the class takes either altar handler.
 */
public class AdminCraftingAltarScreen<T extends class_1703> extends class_465<T> {
    /**
     * The vanilla six-row chest background, used unchanged for both altar screens.
     */
    private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/gui/container/generic_54.png");

    public AdminCraftingAltarScreen(T handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // Five altar rows and the button row fill the six-row chest texture, so the player
        // inventory starts at y 140 and its label lands at y 128.
        this.field_2779 = 222;
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // Centres the panel in the window. The height is the 222 set in the constructor; the width
        // is whatever the base class holds.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;
        // The texture is taken from its top-left corner at 1:1 on a 256 by 256 sheet, so a taller
        // panel would read past the chest artwork.
        context.method_25290(class_10799.field_56883, TEXTURE, x, y, 0.0F, 0.0F, this.field_2792, this.field_2779, 256, 256);
    }
}
