package ksmp;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import ksmp.config.KsmpConfigManager;

import net.fabricmc.loader.Launcher;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Loads the mod once per JVM through the launcher's own path; each test starts its own server.
 */
public final class Host {
    static {
        try {
            // Mods load once per JVM. A failure here makes every later use of Host fail.
            Launcher.loadMods(Files.createTempDirectory("ksmp-game"));
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private Host() {
    }

    /** Starts a server in dir with a freshly written default config. */
    public static MinecraftServer start(Path dir) throws IOException {
        // Config is static for the whole JVM. Deleting the file and calling init resets both the
        // file and any in-memory changes left by earlier tests.
        Files.deleteIfExists(configFile());
        KsmpConfigManager.init();
        return MinecraftServer.start(dir);
    }

    public static Path configFile() {
        return FabricLoader.getInstance().getConfigDir().resolve("ksmp.json");
    }

    /** Runs a command as the console and returns its answers. */
    public static List<String> console(MinecraftServer server, String command) {
        List<String> out = new ArrayList<>();
        // Runs at permission level 4 and collects every reply line.
        server.runCommand(new class_2168(server, null, 4, out::add), command);
        return out;
    }

    /** Runs a command as the player and returns the chat lines it added. */
    public static List<String> run(class_3222 player, String command) {
        int before = player.chat.size();
        player.server.runCommand(player.getCommandSource(), command);
        // A copy, because the chat list keeps growing after this returns.
        return List.copyOf(player.chat.subList(before, player.chat.size()));
    }
}
