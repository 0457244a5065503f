// Stand-in for the game's class_5455 (DynamicRegistryManager): looks up the data-driven registries, which the root registry leaves out.
package net.minecraft;

public interface class_5455 {
    @SuppressWarnings("unchecked")
    default <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        // Static registries are not found here, unlike the game's manager.
        class_2378<E> registry = (class_2378<E>) class_7923.DYNAMIC.method_63535(key.method_29177());
        if (registry == null) {
            throw new IllegalStateException("Missing registry: " + key.method_29177());
        }
        return registry;
    }
}
