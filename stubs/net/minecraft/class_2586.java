// Stand-in for the game's class_2586 (BlockEntity); saved and loaded through the write and read views.
package net.minecraft;

public abstract class class_2586 {
    private final class_2591<?> type;
    private final class_2680 state;
    protected class_1937 field_11863;
    protected final class_2338 field_11867;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos;
        this.state = state;
    }

    public class_2591<?> getType() {
        return type;
    }

    /** Every block entity is saved when the server stops, so nothing needs marking. */
    public void method_5431() {
    }

    public class_2680 method_11010() {
        return state;
    }

    protected void method_11014(class_11368 view) {
    }

    protected void method_11007(class_11372 view) {
    }

    public class_2596<?> method_38235() {
        return null;
    }

    public class_2487 method_16887(class_7225.class_7874 registries) {
        return new class_2487();
    }

    public class_2487 method_38244(class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        method_11007(class_11372.of(nbt));
        return nbt;
    }

    public void load(class_2487 nbt) {
        method_11014(class_11368.of(nbt));
    }
}
