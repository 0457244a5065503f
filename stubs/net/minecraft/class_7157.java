// Stand-in for the game's class_7157 (CommandRegistryAccess).
package net.minecraft;

public interface class_7157 {
}
