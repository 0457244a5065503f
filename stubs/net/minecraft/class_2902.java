// Stand-in for the game's class_2902 (Heightmap).
package net.minecraft;

public class class_2902 {
    public enum class_2903 {
        field_13202, field_13203
    }
}
