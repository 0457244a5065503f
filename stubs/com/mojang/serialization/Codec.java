// Stand-in for DataFixerUpper's Codec: converts a value to and from an NBT element.
package com.mojang.serialization;

import java.util.function.Function;

import net.minecraft.class_2520;

public interface Codec<A> {
    /**
     * Works on NBT only and gives plain values, while the real Codec takes DynamicOps and returns
     * a DataResult.
     */
    class_2520 encode(A value);

    A decode(class_2520 element);

    static <A> Codec<A> of(Function<A, class_2520> encoder, Function<class_2520, A> decoder) {
        return new Codec<>() {
            public class_2520 encode(A value) {
                return encoder.apply(value);
            }

            public A decode(class_2520 element) {
                return decoder.apply(element);
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(value -> encode(from.apply(value)), element -> to.apply(decode(element)));
    }
}
