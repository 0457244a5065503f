// Stand-in for the game's class_2246 (Blocks): air, chest and a few blocks to build worlds from.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 AIR = register("air", new class_2248(class_4970.class_2251.method_9637().method_42327()), false);
    public static final class_2248 field_10034 = register("chest", new class_2237(class_4970.class_2251.method_9637().method_9629(2.5f, 2.5f)) {
        @Override
        protected com.mojang.serialization.MapCodec<? extends class_2237> method_53969() {
            // Gives null, where the game's chest returns its codec.
            return null;
        }

        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
            return new class_2595(pos, state);
        }
    }, true);
    public static final class_2248 STONE = register("stone", block(1.5f), true);
    public static final class_2248 BEDROCK = register("bedrock", block(-1.0f), true);
    public static final class_2248 DIAMOND_ORE = register("diamond_ore", block(3.0f), true);
    public static final class_2248 OAK_LOG = register("oak_log", block(2.0f), true);

    private static class_2248 block(float hardness) {
        // Resistance is set equal to hardness, unlike some of the game's blocks; stone, for
        // example, has hardness 1.5 and resistance 6.
        return new class_2248(class_4970.class_2251.method_9637().method_9629(hardness, hardness));
    }

    private static class_2248 register(String name, class_2248 block, boolean withItem) {
        class_2960 id = class_2960.method_60655("minecraft", name);
        class_2378.method_10230(class_7923.field_41175, id, block);
        if (withItem) {
            class_2378.method_10230(class_7923.field_41178, id, new class_1747(block, new class_1792.class_1793()));
        }
        return block;
    }
}
