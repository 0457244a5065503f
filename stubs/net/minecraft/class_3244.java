// Stand-in for the game's class_3244 (ServerPlayNetworkHandler): the connection of one player.
package net.minecraft;

public record class_3244(class_3222 player) {
    public class_3222 method_32311() {
        return player;
    }
}
