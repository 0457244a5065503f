// Stand-in for the game's class_1299 (EntityType).
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1642> field_6051 = register("zombie", class_1300.method_5903(class_1642::new, class_1311.field_6302).method_17687(0.6f, 1.95f));
    public static final class_1299<class_1639> field_6076 = register("wither_skeleton", class_1300.method_5903(class_1639::new, class_1311.field_6302).method_17687(0.7f, 2.4f));
    public static final class_1299<class_3222> PLAYER = register("player", class_1300.<class_3222>method_5903(null, class_1311.MISC).method_17687(0.6f, 1.8f));
    public static final class_1299<class_1542> ITEM = register("item", class_1300.<class_1542>method_5903(null, class_1311.MISC).method_17687(0.25f, 0.25f));

    private final class_4049<T> factory;
    final float width;
    final float height;
    final int range;
    public class_5132.class_5133 attributes;

    private class_1299(class_4049<T> factory, float width, float height, int range) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.range = range;
    }

    private static <T extends class_1297> class_1299<T> register(String name, class_1300<T> builder) {
        class_1299<T> type = builder.method_5905(null);
        // Every type gets the defaults from class_1308.method_26828, the player and item types
        // included; in the game each living type has its own default attributes and non-living
        // types have none.
        type.attributes = class_1308.method_26828();
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", name), type);
    }

    public T method_5883(class_1937 world, class_3730 reason) {
        return factory == null ? null : factory.create(this, world);
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return id == null ? "entity" : id.path();
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 1;
        private float height = 1;
        private int range = 5;

        private class_1300(class_4049<T> factory) {
            this.factory = factory;
        }

        /**
         * The spawn group is ignored here, while the game's builder keeps it on the built type.
         */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) {
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1300<T> method_27299(int range) {
            this.range = range;
            return this;
        }

        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            return new class_1299<>(factory, width, height, range);
        }
    }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
