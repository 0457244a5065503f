// Stand-in for the game's class_1320 (EntityAttribute).
package net.minecraft;

public record class_1320(double fallback) {
}
