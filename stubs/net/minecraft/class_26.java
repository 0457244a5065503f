// Stand-in for the game's class_26 (PersistentStateManager): loads and saves states through their codecs.
package net.minecraft;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * States are decoded straight through the codec, without the data-version upgrade the game applies
 * before decoding.
 */
public class class_26 {
    private final Path folder;
    private final Map<class_10741<?>, class_18> states = new LinkedHashMap<>();

    public class_26(Path folder) {
        this.folder = folder;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_10741<T> type) {
        return (T) states.computeIfAbsent(type, t -> {
            Path file = folder.resolve(type.id() + ".dat");
            return Files.exists(file) ? type.codec().decode(class_2487.read(file)) : type.constructor().get();
        });
    }

    public void save() {
        states.forEach((type, state) -> {
            if (state.isDirty()) {
                ((class_2487) encode(type, state)).write(folder.resolve(type.id() + ".dat"));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_18> class_2520 encode(class_10741<T> type, class_18 state) {
        return type.codec().encode((T) state);
    }
}
