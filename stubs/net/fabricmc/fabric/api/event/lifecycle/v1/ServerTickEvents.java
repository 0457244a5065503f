// Stand-in for Fabric's ServerTickEvents.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public final class ServerTickEvents {
    public static final Event<EndTick> END_SERVER_TICK = new Event<>(listeners -> server ->
            listeners.forEach(l -> l.onEndTick(server)));
    public static final Event<StartWorldTick> START_WORLD_TICK = new Event<>(listeners -> world ->
            listeners.forEach(l -> l.onStartTick(world)));

    public interface EndTick {
        void onEndTick(MinecraftServer server);
    }

    public interface StartWorldTick {
        void onStartTick(class_3218 world);
    }
}
