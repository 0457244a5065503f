// Stand-in for the game's class_3730 (SpawnReason).
package net.minecraft;

public enum class_3730 {
    field_16462, field_16467, field_16471
}
