// Stand-in for the game's class_9135 (PacketCodecs).
package net.minecraft;

import java.util.Collection;
import java.util.function.IntFunction;

public interface class_9135 {
    static class_9139<class_9129, String> method_56364(int maxLength) {
        return class_9139.of(class_9129::writeString, buf -> buf.readString(maxLength));
    }

    static <B extends class_9129, V, C extends Collection<V>> class_9139<B, C> method_56376(IntFunction<C> factory, class_9139<? super B, V> element) {
        return class_9139.of((buf, values) -> {
            // The size is a four-byte int here, where the game writes a VarInt.
            buf.writeInt(values.size());
            values.forEach(value -> element.encode(buf, value));
        }, buf -> {
            int size = buf.readInt();
            C values = factory.apply(size);
            for (int i = 0; i < size; i++) {
                values.add(element.decode(buf));
            }
            return values;
        });
    }
}
