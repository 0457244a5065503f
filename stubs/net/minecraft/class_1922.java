// Stand-in for the game's class_1922 (BlockView).
package net.minecraft;

public interface class_1922 {
}
