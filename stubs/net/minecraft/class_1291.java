// Stand-in for the game's class_1291 (StatusEffect).
package net.minecraft;

public class class_1291 {
}
