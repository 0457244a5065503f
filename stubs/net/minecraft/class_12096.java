// Stand-in for the game's class_12096 (PermissionSet): grants op levels up to its own.
package net.minecraft;

public interface class_12096 {
    boolean hasPermission(class_12087 permission);

    static class_12096 ofLevel(int level) {
        return permission -> permission instanceof class_12087.class_12089 op && op.level().ordinal() <= level;
    }
}
