// Stand-in for the game's class_268 (Team): a named team players can be put on.
package net.minecraft;

public record class_268(String name) {
}
