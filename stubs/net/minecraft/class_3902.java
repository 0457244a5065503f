// Stand-in for the game's class_3902 (Unit).
package net.minecraft;

public enum class_3902 {
    field_17274
}
