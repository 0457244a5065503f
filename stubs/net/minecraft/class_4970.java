// Stand-in for the game's class_4970 (AbstractBlock).
package net.minecraft;

import java.util.function.Function;

import com.mojang.serialization.MapCodec;

public abstract class class_4970 {
    final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) {
        // The factory is ignored here, unlike the game, whose codec builds the block from decoded
        // settings.
        return new MapCodec<>();
    }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        return true;
    }

    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    public static class class_2251 {
        float hardness;
        boolean dropsNothing;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_9629(float hardness, float resistance) {
            // Resistance is dropped in this stub, while the game keeps it too.
            this.hardness = hardness;
            return this;
        }

        public class_2251 method_42327() {
            dropsNothing = true;
            return this;
        }

        public class_2251 method_63500(class_5321<class_2248> key) {
            return this;
        }
    }
}
