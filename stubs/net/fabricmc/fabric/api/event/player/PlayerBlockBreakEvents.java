// Stand-in for Fabric's PlayerBlockBreakEvents.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public final class PlayerBlockBreakEvents {
    public static final Event<Before> BEFORE = new Event<>(listeners -> (world, player, pos, state, blockEntity) ->
            listeners.stream().allMatch(l -> l.beforeBlockBreak(world, player, pos, state, blockEntity)));
    public static final Event<After> AFTER = new Event<>(listeners -> (world, player, pos, state, blockEntity) ->
            listeners.forEach(l -> l.afterBlockBreak(world, player, pos, state, blockEntity)));

    public interface Before {
        boolean beforeBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity);
    }

    public interface After {
        void afterBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity);
    }
}
