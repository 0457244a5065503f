/*
 * Keeps one shared KsmpConfig in memory and mirrors it to ksmp.json in the Fabric config folder
 * through Gson. Until init runs, get returns the built-in defaults. Changes made to the object
 * returned by get stay in memory until save writes them out.
 */
package ksmp.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import ksmp.KsmpMod;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Loads and saves ksmp.json in the loader's config folder. A missing file is written with the
 * defaults; an unreadable one leaves the defaults in place.
 */
public final class KsmpConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Starts as defaults so get never returns null, even before init.
     */
    private static KsmpConfig config = new KsmpConfig();

    private KsmpConfigManager() {
    }

    public static void init() {
        Path path = getPath();
        if (!Files.exists(path)) {
            config = new KsmpConfig();
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            KsmpConfig loaded = GSON.fromJson(reader, KsmpConfig.class);
            // Gson yields null for an empty file, which also falls back to defaults.
            config = loaded != null ? loaded : new KsmpConfig();
        } catch (IOException | JsonParseException e) {
            KsmpMod.LOGGER.warn("Failed to read {}, using defaults", path, e);
            // The unreadable file is left on disk as it is; only a later save overwrites it.
            config = new KsmpConfig();
        }
    }

    public static KsmpConfig get() {
        return config;
    }

    public static void save() {
        Path path = getPath();
        try {
            // Creates the folder first so the write does not fail on a missing parent; a failed
            // write is only logged.
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(config), StandardCharsets.UTF_8);
        } catch (IOException e) {
            KsmpMod.LOGGER.warn("Failed to write {}", path, e);
        }
    }

    private static Path getPath() {
        return FabricLoader.getInstance().getConfigDir().resolve("ksmp.json");
    }
}
