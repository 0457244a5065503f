// Stand-in for the game's class_3449 (StructureStart); a start without a box has no pieces.
package net.minecraft;

public record class_3449(class_3195 structure, class_3341 box) {
    public boolean method_16657() {
        return box != null;
    }

    public class_3341 method_14969() {
        return box;
    }
}
