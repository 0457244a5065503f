/*
 * Starts the mod on a test server and checks that its item is registered, that the console pvp
 * command reads and writes the config, and how the config manager handles a saved file and an
 * unreadable one.
 */
package ksmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import ksmp.config.KsmpConfigManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

class ModStartTest {
    @Test
    void modLoadsThroughDescriptorAndPvpCommandSurvivesRestart(@TempDir Path dir) throws Exception {
        MinecraftServer server = Host.start(dir);
        assertTrue(class_7923.field_41178.method_10223(class_2960.method_60655("ksmp", "void_blade")).isPresent());
        assertEquals(List.of("PvP is currently ON"), Host.console(server, "ksmp pvp"));
        assertEquals(List.of("PvP is now OFF"), Host.console(server, "ksmp pvp off"));
        // The command writes the change to ksmp.json at once.
        assertTrue(Files.readString(Host.configFile()).contains("\"enablePvP\": false"));
        // A misspelt argument is rejected by the command parser.
        assertTrue(Host.console(server, "ksmp pvp of").get(0).startsWith("Unknown or incomplete command"));
        server.stop();

        // Reloads from the file the first server left, since Host.start would delete it, so the
        // new server reports PvP off.
        KsmpConfigManager.init();
        assertEquals(List.of("PvP is currently OFF"), Host.console(MinecraftServer.start(dir), "ksmp pvp"));
    }

    @Test
    void unreadableConfigFallsBackToDefaults(@TempDir Path dir) throws Exception {
        Host.start(dir);
        Files.writeString(Host.configFile(), "{ not json");
        // The malformed text fails to parse, so init keeps the defaults and, taking the catch
        // branch, does not rewrite the file.
        KsmpConfigManager.init();
        assertTrue(KsmpConfigManager.get().enablePvP);
        assertFalse(Files.readString(Host.configFile()).contains("enablePvPSystem"));
    }
}
