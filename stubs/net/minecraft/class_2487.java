// Stand-in for the game's class_2487 (NbtCompound), written to disk with Java serialisation.
package net.minecraft;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import com.mojang.serialization.Codec;

public final class class_2487 implements class_2520 {
    public static final Codec<class_2487> field_25128 = Codec.of(nbt -> nbt, element -> (class_2487) element);

    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public Set<String> method_10541() {
        return entries.keySet();
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    public class_2520 get(String key) {
        return entries.get(key);
    }

    public Optional<Long> method_10537(String key) {
        return entries.get(key) instanceof class_2503 number ? Optional.of(number.value()) : Optional.empty();
    }

    public long method_68080(String key, long fallback) {
        return method_10537(key).orElse(fallback);
    }

    public int method_68083(String key, int fallback) {
        return method_10537(key).map(Long::intValue).orElse(fallback);
    }

    public String method_68564(String key, String fallback) {
        return entries.get(key) instanceof class_2519 string ? string.value() : fallback;
    }

    public class_2487 method_68568(String key) {
        return entries.get(key) instanceof class_2487 compound ? compound : new class_2487();
    }

    public class_2499 method_68569(String key) {
        return entries.get(key) instanceof class_2499 list ? list : new class_2499();
    }

    public class_2520 method_10566(String key, class_2520 value) {
        // Null is stored as given; the game's compound throws IllegalArgumentException for a null
        // value.
        return entries.put(key, value);
    }

    public void method_10582(String key, String value) {
        entries.put(key, new class_2519(value));
    }

    public void method_10569(String key, int value) {
        entries.put(key, new class_2503(value));
    }

    public void method_10544(String key, long value) {
        entries.put(key, new class_2503(value));
    }

    @Override
    public class_2487 copy() {
        class_2487 copy = new class_2487();
        entries.forEach((key, value) -> copy.entries.put(key, value.copy()));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2487 compound && compound.entries.equals(entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        return entries.toString();
    }

    public static class_2487 read(Path file) {
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
            return (class_2487) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    public void write(Path file) {
        try {
            Files.createDirectories(file.getParent());
            try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(file))) {
                out.writeObject(this);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
