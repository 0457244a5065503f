// Stand-in for the game's class_12087 (Permission).
package net.minecraft;

public interface class_12087 {
    record class_12089(class_12094 level) implements class_12087 {
    }
}
