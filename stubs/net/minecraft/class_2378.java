// Stand-in for the game's class_2378 (Registry): maps from id to entry and back.
package net.minecraft;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

public interface class_2378<T> {
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.add(id, entry);
        return entry;
    }

    class_6880.class_6883<T> add(class_2960 id, T entry);

    class_2960 method_10221(T entry);

    T method_63535(class_2960 id);

    Optional<class_6880.class_6883<T>> method_10223(class_2960 id);

    Collection<class_6880.class_6883<T>> entries();

    /** A registry backed by maps; unknown ids give the fallback (air for items and blocks). */
    final class Simple<T> implements class_2378<T> {
        private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
        private final Map<T, class_2960> ids = new IdentityHashMap<>();
        private final Supplier<T> fallback;

        public Simple(Supplier<T> fallback) {
            this.fallback = fallback;
        }

        /**
         * Never frozen, so entries can be added at any time, while the game's registries refuse
         * new entries once frozen after startup.
         */
        public class_6880.class_6883<T> add(class_2960 id, T entry) {
            if (byId.containsKey(id)) {
                throw new IllegalStateException("Already registered: " + id);
            }
            class_6880.class_6883<T> reference = new class_6880.class_6883<>(id, entry);
            byId.put(id, reference);
            // One entry registered under a second id is accepted and its id is overwritten; the
            // game throws on a duplicate value.
            ids.put(entry, id);
            return reference;
        }

        public class_2960 method_10221(T entry) {
            return ids.get(entry);
        }

        public T method_63535(class_2960 id) {
            class_6880.class_6883<T> reference = id == null ? null : byId.get(id);
            return reference != null ? reference.value() : fallback.get();
        }

        public Optional<class_6880.class_6883<T>> method_10223(class_2960 id) {
            return Optional.ofNullable(byId.get(id));
        }

        public Collection<class_6880.class_6883<T>> entries() {
            return byId.values();
        }
    }
}
