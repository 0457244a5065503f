// Stand-in for the game's class_2818 (WorldChunk): a chunk and the structure starts it holds.
package net.minecraft;

import java.util.Map;

public record class_2818(int x, int z, Map<class_3195, class_3449> starts) {
    public Map<class_3195, class_3449> method_12016() {
        return starts;
    }
}
