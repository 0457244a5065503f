// Stand-in for the game's class_1311 (SpawnGroup).
package net.minecraft;

public enum class_1311 {
    field_6302, MISC
}
