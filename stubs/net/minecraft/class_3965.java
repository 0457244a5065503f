// Stand-in for the game's class_3965 (BlockHitResult); the stand-in passes no hit details.
package net.minecraft;

public class class_3965 {
}
