// Stand-in for the game's class_636 (ClientPlayerInteractionManager): hands menu button clicks to the server handler.
package net.minecraft;

public class class_636 {
    private final class_310 client;

    class_636(class_310 client) {
        this.client = client;
    }

    public void method_2900(int syncId, int buttonId) {
        class_1703 handler = client.serverPlayer.openHandler;
        // This skips the spectator and usability checks that the game's server makes.
        if (handler != null && handler.field_7763 == syncId && handler.method_7604(client.serverPlayer, buttonId)) {
            handler.method_7623();
        }
    }
}
