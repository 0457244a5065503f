// Stand-in for the game's class_5217 (WorldProperties).
package net.minecraft;

public interface class_5217 {
    record class_12064(class_2338 pos) {
        public class_2338 method_74897() {
            return pos;
        }
    }
}
