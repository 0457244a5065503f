// Stand-in for the game's class_9129 (RegistryByteBuf): a byte buffer written, then read back.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class class_9129 {
    /**
     * This buffer is fixed at one mebibyte, unlike the game's growable Netty buffer.
     */
    private final ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
    private boolean reading;

    private ByteBuffer read() {
        if (!reading) {
            buffer.flip();
            reading = true;
        }
        return buffer;
    }

    public void writeInt(int value) {
        buffer.putInt(value);
    }

    public int readInt() {
        return read().getInt();
    }

    public void writeLong(long value) {
        buffer.putLong(value);
    }

    public long readLong() {
        return read().getLong();
    }

    public void writeString(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // The length is a four-byte int here, where the game writes a VarInt.
        writeInt(bytes.length);
        buffer.put(bytes);
    }

    public String readString(int maxLength) {
        byte[] bytes = new byte[readInt()];
        read().get(bytes);
        String value = new String(bytes, StandardCharsets.UTF_8);
        if (value.length() > maxLength) {
            throw new IllegalStateException("String longer than " + maxLength);
        }
        return value;
    }
}
