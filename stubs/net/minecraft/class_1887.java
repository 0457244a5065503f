// Stand-in for the game's class_1887 (Enchantment).
package net.minecraft;

public record class_1887(String name) {
}
