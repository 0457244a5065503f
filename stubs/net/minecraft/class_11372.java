// Stand-in for the game's class_11372 (WriteView), writing into a compound.
package net.minecraft;

import com.mojang.serialization.Codec;

public interface class_11372 {
    <T> class_11373<T> method_71467(String key, Codec<T> codec);

    <T> void method_71468(String key, Codec<T> codec, T value);

    void method_71472(String key, boolean value);

    static class_11372 of(class_2487 nbt) {
        return new class_11372() {
            public <T> class_11373<T> method_71467(String key, Codec<T> codec) {
                class_2499 list = new class_2499();
                nbt.method_10566(key, list);
                return value -> list.add(codec.encode(value));
            }

            public <T> void method_71468(String key, Codec<T> codec, T value) {
                nbt.method_10566(key, codec.encode(value));
            }

            public void method_71472(String key, boolean value) {
                nbt.method_10544(key, value ? 1 : 0);
            }
        };
    }

    interface class_11373<T> {
        void method_71484(T value);
    }
}
