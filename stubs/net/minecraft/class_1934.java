// Stand-in for the game's class_1934 (GameMode).
package net.minecraft;

public enum class_1934 {
    field_9215, CREATIVE, ADVENTURE, field_9219
}
