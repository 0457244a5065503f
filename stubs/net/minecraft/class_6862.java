// Stand-in for the game's class_6862 (TagKey): a tag is a set of entries.
package net.minecraft;

import java.util.Set;

/**
 * Holds its entries, unlike the game's TagKey.
 */
public record class_6862<T>(class_2960 id, Set<T> values) {
}
