// Stand-in for the game's class_1269 (ActionResult): PASS, SUCCESS, FAIL and CONSUME.
package net.minecraft;

public enum class_1269 {
    field_5811, field_5812, field_5814, field_21466
}
