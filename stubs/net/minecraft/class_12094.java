// Stand-in for the game's class_12094 (PermissionLevel), levels 0 to 4.
package net.minecraft;

public enum class_12094 {
    ALL, MODERATORS, GAMEMASTERS, ADMINS, OWNERS;

    public static class_12094 method_75027(int level) {
        return values()[level];
    }
}
