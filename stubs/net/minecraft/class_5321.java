// Stand-in for the game's class_5321 (RegistryKey).
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 value) {
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_5321<>(registry.value(), id);
    }

    public static <T> class_5321<T> of(String registry, String path) {
        return new class_5321<>(class_2960.method_60655("minecraft", registry), class_2960.method_60655("minecraft", path));
    }

    public class_2960 method_29177() {
        return value;
    }
}
