// Stand-in for the game's class_3195 (Structure); the stand-in generates no terrain, so it holds nothing.
package net.minecraft;

public class class_3195 {
}
