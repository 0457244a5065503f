// Stand-in for the game's class_327 (TextRenderer); nothing is rendered.
package net.minecraft;

public class class_327 {
}
