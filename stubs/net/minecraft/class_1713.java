// Stand-in for the game's class_1713 (SlotActionType).
package net.minecraft;

public enum class_1713 {
    PICKUP, QUICK_MOVE, PICKUP_ALL
}
