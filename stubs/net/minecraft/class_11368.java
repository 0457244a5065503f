// Stand-in for the game's class_11368 (ReadView), reading from a compound.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import com.mojang.serialization.Codec;

public interface class_11368 {
    <T> Optional<List<T>> method_71435(String key, Codec<T> codec);

    <T> Optional<T> method_71426(String key, Codec<T> codec);

    boolean method_71433(String key, boolean fallback);

    static class_11368 of(class_2487 nbt) {
        return new class_11368() {
            public <T> Optional<List<T>> method_71435(String key, Codec<T> codec) {
                if (!(nbt.get(key) instanceof class_2499 list)) {
                    return Optional.empty();
                }
                List<T> values = new ArrayList<>();
                list.forEach(element -> values.add(codec.decode(element)));
                return Optional.of(values);
            }

            public <T> Optional<T> method_71426(String key, Codec<T> codec) {
                return Optional.ofNullable(nbt.get(key)).map(codec::decode);
            }

            public boolean method_71433(String key, boolean fallback) {
                return nbt.method_10537(key).map(value -> value != 0).orElse(fallback);
            }
        };
    }
}
