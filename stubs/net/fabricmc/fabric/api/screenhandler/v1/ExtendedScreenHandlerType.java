// Stand-in for Fabric's ExtendedScreenHandlerType: builds the client-side handler from opening data sent through its codec.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_3917;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class ExtendedScreenHandlerType<T extends class_1703, D> extends class_3917<T> {
    private final ExtendedFactory<T, D> factory;
    private final class_9139<? super class_9129, D> codec;

    public ExtendedScreenHandlerType(ExtendedFactory<T, D> factory, class_9139<? super class_9129, D> codec) {
        this.factory = factory;
        this.codec = codec;
    }

    /** Encodes the server's opening data, decodes it again and builds the handler from it. */
    @SuppressWarnings("unchecked")
    public T open(int syncId, class_1661 inventory, Object data) {
        class_9129 buf = new class_9129();
        codec.encode(buf, (D) data);
        return factory.create(syncId, inventory, codec.decode(buf));
    }

    public interface ExtendedFactory<T extends class_1703, D> {
        T create(int syncId, class_1661 inventory, D data);
    }
}
