// Stand-in for Fabric's ServerEntityEvents.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1297;
import net.minecraft.class_3218;

public final class ServerEntityEvents {
    public static final Event<Load> ENTITY_LOAD = new Event<>(listeners -> (entity, world) ->
            listeners.forEach(l -> l.onLoad(entity, world)));
    public static final Event<Unload> ENTITY_UNLOAD = new Event<>(listeners -> (entity, world) ->
            listeners.forEach(l -> l.onUnload(entity, world)));

    public interface Load {
        void onLoad(class_1297 entity, class_3218 world);
    }

    public interface Unload {
        void onUnload(class_1297 entity, class_3218 world);
    }
}
