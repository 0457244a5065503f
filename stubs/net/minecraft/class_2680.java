// Stand-in for the game's class_2680 (BlockState).
package net.minecraft;

/**
 * Holds only a block and no properties, so each block has exactly one state here.
 */
public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return tag.values().contains(block);
    }

    public float method_26214(class_1922 world, class_2338 pos) {
        return block.settings.hardness;
    }

    public boolean method_26215() {
        return block == class_2246.AIR;
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
