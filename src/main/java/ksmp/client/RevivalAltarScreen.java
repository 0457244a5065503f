/*
 * Client screen for the revival altar that draws a chest-style background, shows the currently
 * selected player from the handler's name list, and offers previous, next and revive buttons. The
 * buttons never change the selection locally; each sends its id (1 previous, 2 next, 0 revive) to
 * the server. On every background draw the screen reads the handler's names and selected index
 * again, so the display follows whatever the handler holds.
 */
package ksmp.client;

import java.util.List;

import ksmp.screen.RevivalAltarScreenHandler;

import net.minecraft.class_10799;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;

public class RevivalAltarScreen extends class_465<RevivalAltarScreenHandler> {
    private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/gui/container/generic_54.png");

    private class_4185 reviveButton;
    private class_4185 prevButton;
    private class_4185 nextButton;

    public RevivalAltarScreen(RevivalAltarScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // A background height of 166 puts the player inventory label at 166 - 94 = 72 pixels below
        // the top of the panel.
        this.field_2779 = 166;
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Centres the panel: on a 400-wide window with a 176-wide background, x = (400 - 176) / 2
        // = 112, and every button is placed relative to this corner.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        this.prevButton = class_4185.method_46430(class_2561.method_43470("<"), b -> clickHandlerButton(1))
                .method_46434(x + 28, y + 20, 20, 20)
                .method_46431();
        this.nextButton = class_4185.method_46430(class_2561.method_43470(">"), b -> clickHandlerButton(2))
                .method_46434(x + 128, y + 20, 20, 20)
                .method_46431();
        this.reviveButton = class_4185.method_46430(class_2561.method_43470("Revive"), b -> clickHandlerButton(0))
                .method_46434(x + 60, y + 50, 56, 20)
                .method_46431();

        this.method_37063(prevButton);
        this.method_37063(nextButton);
        this.method_37063(reviveButton);
    }

    /**
     * Sends the click together with the handler's sync id so the server-side handler receives the
     * button id; nothing is sent while the client or its interaction manager is missing.
     */
    private void clickHandlerButton(int id) {
        if (this.field_22787 == null || this.field_22787.field_1761 == null) {
            return;
        }
        this.field_22787.field_1761.method_2900(this.field_2797.field_7763, id);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;
        context.method_25290(class_10799.field_56883, TEXTURE, x, y, 0.0F, 0.0F, this.field_2792, this.field_2779, 256, 256);

        String selected = getSelectedPlayerName();
        context.method_51439(this.field_22793, class_2561.method_43470("Player: " + selected), x + 52, y + 24, 0x404040, false);
        context.method_51439(this.field_22793, class_2561.method_43470("Select a player to revive."), x + 8, y + 74, 0x404040, false);

        // Button activity is reset on every draw, so all three buttons become usable again as soon
        // as the name list is no longer empty.
        boolean hasPlayers = !this.field_2797.getPlayerNames().isEmpty();
        this.reviveButton.field_22763 = hasPlayers;
        this.prevButton.field_22763 = hasPlayers;
        this.nextButton.field_22763 = hasPlayers;
    }

    private String getSelectedPlayerName() {
        List<String> names = this.field_2797.getPlayerNames();
        if (names.isEmpty()) {
            return "None";
        }
        int index = this.field_2797.getSelectedIndex();
        // An out-of-range index falls back to the first name; for example, index 5 with two names
        // shows the first one.
        if (index < 0 || index >= names.size()) {
            index = 0;
        }
        return names.get(index);
    }
}
