// Stand-in for the game's class_310 (MinecraftClient): a client for one connected player, in the same process.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;

/**
 * Unlike the game's client, this one reads the server world directly. Block states come straight
 * from it, and block entities are copies made on first lookup and reloaded only from an update
 * packet. A screen opens only for an extended menu type with an extended factory, and it is always
 * sized 480 by 270.
 */
public class class_310 {
    public class_636 field_1761 = new class_636(this);
    class_3222 serverPlayer;
    public final ClientWorld world = new ClientWorld();
    public final class_1657 player;
    public class_1703 handler;
    public class_437 screen;

    public class_310(class_3222 serverPlayer) {
        reconnect(serverPlayer);
        player = new class_1657(world, serverPlayer.method_5667(), serverPlayer.method_5477().getString()) {
        };
    }

    /** The opening data crosses through the menu type's codec; the client handler and its screen are built from it. */
    void open(class_1703 serverHandler, class_3908 factory) {
        close();
        if (serverHandler != null && serverHandler.getType() instanceof ExtendedScreenHandlerType<?, ?> type
                && factory instanceof ExtendedScreenHandlerFactory<?> extended) {
            handler = type.open(serverHandler.field_7763, player.method_31548(), extended.getScreenOpeningData(serverPlayer));
            serverHandler.clientHandler = handler;
            screen = class_3929.create(handler, player.method_31548(), factory.method_5476());
            if (screen != null) {
                screen.init(this, 480, 270);
            }
        }
    }

    void close() {
        handler = null;
        screen = null;
    }

    void blockUpdated(class_2338 pos) {
        world.blockUpdated(pos);
    }

    public void reconnect(class_3222 player) {
        serverPlayer = player;
        player.client = this;
        close();
    }

    /** The client's world: block states mirror the server's; block entities are copies kept up to date from update packets. */
    public final class ClientWorld extends class_1937 {
        private final Map<class_2338, class_2586> copies = new HashMap<>();

        ClientWorld() {
            super(true, class_1937.field_25179);
        }

        @Override
        public class_2680 method_8320(class_2338 pos) {
            return serverPlayer.method_51469().method_8320(pos);
        }

        @Override
        public class_2586 method_8321(class_2338 pos) {
            class_2586 server = serverPlayer.method_51469().method_8321(pos);
            if (server == null) {
                copies.remove(pos);
                return null;
            }
            return copies.computeIfAbsent(pos, p -> {
                class_2586 copy = server.getType().create(p, server.method_11010());
                copy.field_11863 = this;
                copy.load(server.method_16887(null));
                return copy;
            });
        }

        void blockUpdated(class_2338 pos) {
            class_2586 copy = copies.get(pos);
            class_2586 server = serverPlayer.method_51469().method_8321(pos);
            if (copy != null && server != null && server.method_38235() instanceof class_2622 packet) {
                copy.load(packet.nbt());
            }
        }
    }
}
