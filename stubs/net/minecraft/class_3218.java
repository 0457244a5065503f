// Stand-in for the game's class_3218 (ServerWorld): ticks, tracking, chunk loads, persistent state, and its save file.
package net.minecraft;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

/**
 * Unlike the game's world, this one keeps no real chunks: loadChunk only fires the load event for
 * a record, save writes every block with its block-entity data into one level.dat list, and load
 * restores them through setBlockState. Each tick advances the time, ticks live entities over a
 * copy of the list, and closes menus the player can no longer use. It then starts or stops
 * tracking by comparing squared distance with the type's range times 16.
 */
public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final Path folder;
    private final class_26 persistentStates;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, Path folder) {
        super(false, key);
        this.server = server;
        this.folder = folder;
        this.persistentStates = new class_26(folder.resolve("data"));
    }

    public class_26 method_17983() {
        return persistentStates;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public boolean method_8649(class_1297 entity) {
        super.method_8649(entity);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
        return true;
    }

    @Override
    void removeEntity(class_1297 entity) {
        super.removeEntity(entity);
        ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this);
    }

    public class_2818 loadChunk(int x, int z, Map<class_3195, class_3449> structureStarts) {
        class_2818 chunk = new class_2818(x, z, structureStarts);
        ServerChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(this, chunk);
        return chunk;
    }

    public void tick() {
        ServerTickEvents.START_WORLD_TICK.invoker().onStartTick(this);
        time++;
        for (class_1297 entity : List.copyOf(entities)) {
            if (!entity.method_31481()) {
                entity.tick();
            }
        }
        List<class_3222> players = entities.stream().filter(e -> e instanceof class_3222).map(e -> (class_3222) e).toList();
        for (class_3222 player : players) {
            if (player.openHandler != null && !player.openHandler.method_7597(player)) {
                player.closeHandler();
            }
        }
        List.copyOf(entities).forEach(entity -> updateTracking(entity, players));
    }

    /** A player in this world within the type's range (in chunks) tracks the entity. */
    private void updateTracking(class_1297 entity, List<class_3222> players) {
        double range = entity.type.range * 16.0;
        for (class_3222 player : players) {
            if (player != entity && entity.method_5858(player) <= range * range
                    && entity.trackedBy.add(player)) {
                entity.method_5837(player);
            }
        }
        for (class_3222 player : List.copyOf(entity.trackedBy)) {
            if ((player.world != this || player.method_31481() || entity.method_5858(player) > range * range)
                    && entity.trackedBy.remove(player)) {
                entity.method_5742(player);
            }
        }
    }

    /** Saves the time, the blocks and the block entities (through their write views), then the persistent states. */
    public void save() {
        class_2487 level = new class_2487();
        level.method_10544("time", time);
        class_2499 list = new class_2499();
        blocks.forEach((pos, state) -> {
            class_2487 entry = new class_2487();
            entry.method_10544("pos", pos.method_10063());
            entry.method_10582("id", state.method_26204().toString());
            class_2586 blockEntity = method_8321(pos);
            if (blockEntity != null) {
                entry.method_10566("data", blockEntity.method_38244(null));
            }
            list.add(entry);
        });
        level.method_10566("blocks", list);
        level.write(folder.resolve("level.dat"));
        persistentStates.save();
    }

    public void load() {
        Path file = folder.resolve("level.dat");
        if (!Files.exists(file)) {
            return;
        }
        class_2487 level = class_2487.read(file);
        time = level.method_68080("time", 0);
        for (class_2520 element : level.method_68569("blocks")) {
            class_2487 entry = (class_2487) element;
            class_2338 pos = class_2338.fromLong(entry.method_68080("pos", 0));
            method_8652(pos, class_7923.field_41175.method_63535(class_2960.method_12829(entry.method_68564("id", ""))).method_9564(), 3);
            class_2586 blockEntity = method_8321(pos);
            if (blockEntity != null) {
                blockEntity.load(entry.method_68568("data"));
            }
        }
    }
}
