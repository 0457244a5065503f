// Stand-in launcher for the Fabric loader: loads the mod from fabric.mod.json, starts the stand-in server and runs console commands.
package net.fabricmc.loader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;

public final class Launcher {
    private static boolean loaded;

    /** Creates and calls each main and client entrypoint named in fabric.mod.json, once per JVM. */
    public static synchronized void loadMods(Path gameDir) throws ReflectiveOperationException, IOException {
        if (loaded) {
            return;
        }
        loaded = true;
        FabricLoader.getInstance().setGameDir(gameDir);
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Launcher.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
    }

    private static Object create(JsonElement name) throws ReflectiveOperationException {
        System.out.println("Initialising " + name.getAsString());
        return Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
    }

    /** Each line of standard input is a console command followed by one tick; "stop" (or the end of input) saves and ends. */
    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of(args.length > 0 ? args[0] : "run");
        loadMods(gameDir);
        MinecraftServer server = MinecraftServer.start(gameDir);
        System.out.println("Server started in " + gameDir.toAbsolutePath() + "; type commands, or stop");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (!line.isBlank()) {
                server.runCommand(server.console(), line.trim());
                server.tick();
            }
        }
        server.stop();
        System.out.println("Server stopped");
    }
}
