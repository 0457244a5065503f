// Stand-in for the game's MinecraftServer: worlds, players, commands and ticks in one process, with no network.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_5455;

public class MinecraftServer {
    private final Path worldDir;
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final class_2170 commandManager = new class_2170();
    private final Map<String, Set<String>> savedTags = new HashMap<>();

    private MinecraftServer(Path gameDir) {
        worldDir = gameDir.resolve("world");
        worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179, worldDir));
        worlds.put(class_1937.field_25180, new class_3218(this, class_1937.field_25180, worldDir.resolve("DIM-1")));
        worlds.put(class_1937.END, new class_3218(this, class_1937.END, worldDir.resolve("DIM1")));
    }

    /** Fires SERVER_STARTING, loads what the last stop saved, registers commands, then fires SERVER_STARTED. */
    public static MinecraftServer start(Path gameDir) {
        MinecraftServer server = new MinecraftServer(gameDir);
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
        server.worlds.values().forEach(class_3218::load);
        // Registry access is passed as null in this stub, unlike the game, which hands listeners a
        // real one.
        CommandRegistrationCallback.EVENT.invoker().register(server.commandManager.method_9235(), null, class_2170.class_5364.DEDICATED);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        return server;
    }

    public class_5455 method_30611() {
        return new class_5455() {
        };
    }

    public void tick() {
        // Only END_SERVER_TICK fires here, while the game also fires START_SERVER_TICK before the
        // worlds tick.
        worlds.values().forEach(class_3218::tick);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick();
        }
    }

    public void stop() {
        // Neither SERVER_STOPPING nor SERVER_STOPPED fires in this stub, though the game fires
        // both around saving.
        worlds.values().forEach(class_3218::save);
    }

    /** A player's command tags are kept from disconnect to the next connect, as the game's player data keeps them. */
    public class_3222 connect(String name) {
        class_3222 player = new class_3222(this, method_30002(), name);
        player.method_5752().addAll(savedTags.getOrDefault(name, Set.of()));
        playerManager.method_14571().add(player);
        method_30002().method_8649(player);
        // A null packet sender is passed here, where the game gives listeners a real one.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.networkHandler, null, this);
        return player;
    }

    public void disconnect(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.networkHandler, this);
        playerManager.method_14571().remove(player);
        savedTags.put(player.method_5477().getString(), Set.copyOf(player.method_5752()));
        player.method_31472();
    }

    /** A new player object with the same UUID and name takes the old one's place. */
    public class_3222 respawn(class_3222 old) {
        class_3222 player = new class_3222(this, method_30002(), old.method_5477().getString());
        player.permissionLevel = old.permissionLevel;
        player.method_7336(old.field_13974.method_14257());
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(old, player, false);
        playerManager.method_14571().set(playerManager.method_14571().indexOf(old), player);
        old.method_31472();
        method_30002().method_8649(player);
        if (old.client != null) {
            old.client.reconnect(player);
        }
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, player, false);
        return player;
    }

    public class_2168 console() {
        return new class_2168(this, null, 4, System.out::println);
    }

    /** Runs a command; a parse or run failure is answered to the source as an error. */
    public int runCommand(class_2168 source, String command) {
        try {
            return commandManager.method_9235().execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
            return 0;
        }
    }

    public class_3218 method_30002() {
        return worlds.get(class_1937.field_25179);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public Iterable<class_3218> method_3738() {
        return List.copyOf(worlds.values());
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public class_2170 method_3734() {
        return commandManager;
    }

    public Path method_27050(class_5218 location) {
        return worldDir.resolve(location.path()).normalize();
    }
}
