// Stand-in for the game's class_7923 (Registries): the static registries, the data-driven ones (enchantments,
// structures) that class_5455 hands out and the root leaves out, and the vanilla content the mod names.
package net.minecraft;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

public final class class_7923 {
    private static final class_2378<class_2378<?>> ROOT = new class_2378.Simple<>(() -> null);
    public static final class_2378<? extends class_2378<?>> field_41167 = ROOT;
    static final class_2378<class_2378<?>> DYNAMIC = new class_2378.Simple<>(() -> null);
    public static final class_2378<class_2248> field_41175 = create("block", () -> class_2246.AIR);
    /**
     * The fallback here is null, while the game's entity type registry defaults to the pig.
     */
    public static final class_2378<class_1299<?>> field_41177 = create("entity_type", () -> null);
    public static final class_2378<class_1792> field_41178 = create("item", () -> class_1802.field_8162);
    public static final class_2378<class_3917<?>> field_41187 = create("menu", () -> null);
    public static final class_2378<class_1887> ENCHANTMENT = dynamic("enchantment");
    public static final class_2378<class_1291> STATUS_EFFECT = create("mob_effect", () -> null);
    public static final class_2378<class_1320> ATTRIBUTE = create("attribute", () -> null);
    public static final class_2378<class_2591<?>> BLOCK_ENTITY_TYPE = create("block_entity_type", () -> null);
    public static final class_2378<class_3195> STRUCTURE = dynamic("worldgen/structure");

    static {
        // Only these five enchantments exist in this stub, while the game loads every enchantment
        // from JSON data.
        for (String name : List.of("sharpness", "smite", "bane_of_arthropods", "fortune", "silk_touch")) {
            ENCHANTMENT.add(class_2960.method_60655("minecraft", name), new class_1887(name));
        }
        loadStructures();
        // The holders of vanilla content register themselves when first loaded.
        for (Class<?> holder : List.of(class_2246.class, class_1802.class, class_1294.class, class_5134.class, class_1299.class, class_2595.class)) {
            try {
                Class.forName(holder.getName(), true, holder.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static <T> class_2378<T> create(String name, Supplier<T> fallback) {
        class_2378<T> registry = new class_2378.Simple<>(fallback);
        ROOT.add(class_2960.method_60655("minecraft", name), registry);
        return registry;
    }

    private static <T> class_2378<T> dynamic(String name) {
        class_2378<T> registry = new class_2378.Simple<>(() -> null);
        DYNAMIC.add(class_2960.method_60655("minecraft", name), registry);
        return registry;
    }

    /** Registers every data/<namespace>/worldgen/structure/<path>.json found in a classpath folder. */
    private static void loadStructures() {
        try {
            for (URL url : Collections.list(class_7923.class.getClassLoader().getResources("data"))) {
                // Only data folders on disk are scanned, so structures inside a jar are not
                // registered, while the game also reads them from jars.
                if (!url.getProtocol().equals("file")) {
                    continue;
                }
                Path root = Path.of(url.toURI());
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                        Path relative = root.relativize(file);
                        if (relative.getNameCount() > 3 && relative.getName(1).toString().equals("worldgen")
                                && relative.getName(2).toString().equals("structure")) {
                            String path = relative.subpath(3, relative.getNameCount()).toString().replace('\\', '/');
                            STRUCTURE.add(class_2960.method_60655(relative.getName(0).toString(),
                                    path.substring(0, path.length() - 5)), new class_3195());
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }
}
