// Stand-in for the game's class_6880 (RegistryEntry).
package net.minecraft;

public interface class_6880<T> {
    T value();

    /** Stand-in for class_6880.class_6883 (RegistryEntry.Reference): an entry with its id. */
    record class_6883<T>(class_2960 id, T value) implements class_6880<T> {
    }
}
