// Stand-in for the game's class_4284 (DataFixTypes).
package net.minecraft;

public enum class_4284 {
    field_19212
}
