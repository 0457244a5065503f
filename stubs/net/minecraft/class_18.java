// Stand-in for the game's class_18 (PersistentState).
package net.minecraft;

public abstract class class_18 {
    private boolean dirty;

    public void method_80() {
        dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }
}
