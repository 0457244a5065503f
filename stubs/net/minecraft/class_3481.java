// Stand-in for the game's class_3481 (BlockTags): the stand-in's ore is in the diamond ores tag, its log in logs.
package net.minecraft;

import java.util.Set;

/**
 * Only logs (the oak log) and diamond ores (the diamond ore) have members, and every other tag is
 * empty here.
 */
public final class class_3481 {
    public static final class_6862<class_2248> field_15475 = tag("logs", class_2246.OAK_LOG);
    public static final class_6862<class_2248> field_23062 = tag("gold_ores");
    public static final class_6862<class_2248> field_28988 = tag("iron_ores");
    public static final class_6862<class_2248> field_28989 = tag("diamond_ores", class_2246.DIAMOND_ORE);
    public static final class_6862<class_2248> field_28990 = tag("redstone_ores");
    public static final class_6862<class_2248> field_28991 = tag("lapis_ores");
    public static final class_6862<class_2248> field_29193 = tag("coal_ores");
    public static final class_6862<class_2248> field_29194 = tag("emerald_ores");
    public static final class_6862<class_2248> field_29195 = tag("copper_ores");

    private static class_6862<class_2248> tag(String name, class_2248... blocks) {
        return new class_6862<>(class_2960.method_60655("minecraft", name), Set.of(blocks));
    }
}
