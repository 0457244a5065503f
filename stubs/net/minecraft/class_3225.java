// Stand-in for the game's class_3225 (ServerPlayerInteractionManager): holds the game mode.
package net.minecraft;

public class class_3225 {
    class_1934 gameMode = class_1934.field_9215;

    public class_1934 method_14257() {
        return gameMode;
    }
}
