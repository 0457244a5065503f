// Stand-in for the game's class_8110 (DamageType).
package net.minecraft;

public record class_8110() {
}
