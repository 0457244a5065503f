// Stand-in for the game's class_1937 (World): blocks in a map (air where unset), block entities, entities and time.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_4538 {
    public static final class_5321<class_1937> field_25179 = class_5321.of("dimension", "overworld");
    public static final class_5321<class_1937> field_25180 = class_5321.of("dimension", "the_nether");
    public static final class_5321<class_1937> END = class_5321.of("dimension", "the_end");

    private final boolean client;
    private final class_5321<class_1937> key;
    final Map<class_2338, class_2680> blocks = new HashMap<>();
    final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    final List<class_1297> entities = new ArrayList<>();
    private final class_5819 random = class_5819.create();
    private final class_8109 damageSources = new class_8109();
    long time;
    public class_2338 spawnPos = new class_2338(0, 64, 0);

    protected class_1937(boolean client, class_5321<class_1937> key) {
        this.client = client;
        this.key = key;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.AIR.method_9564());
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public boolean method_8608() {
        return client;
    }

    /** Sets the state; a new block with an entity gets a fresh block entity. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (state.method_26215()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if (old.method_26204() != state.method_26204()) {
            blockEntities.remove(pos);
            if (state.method_26204() instanceof class_2237 provider) {
                class_2586 blockEntity = provider.method_10123(pos, state);
                blockEntity.field_11863 = this;
                blockEntities.put(pos, blockEntity);
            }
        }
        // Always true, and the flags are ignored; the game returns false when nothing changed or
        // the position is outside the world.
        return true;
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    public boolean method_22352(class_2338 pos, boolean drop) {
        return method_8651(pos, drop, null);
    }

    /** Breaks a block; a player breaker fires the after-break event. */
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
        class_2680 state = method_8320(pos);
        class_2586 blockEntity = method_8321(pos);
        if (state.method_26215()) {
            return false;
        }
        removeBlock(pos, drop);
        if (breaker instanceof class_1657 player) {
            PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(this, player, pos, state, blockEntity);
        }
        return true;
    }

    void removeBlock(class_2338 pos, boolean drop) {
        // The drop is the block's own item, without the game's loot tables, tool checks or
        // enchantments.
        class_1799 stack = method_8320(pos).method_26204().getDrop();
        method_8652(pos, class_2246.AIR.method_9564(), 3);
        if (drop && !stack.method_7960()) {
            method_8649(new class_1542(this, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, stack));
        }
    }

    /** Tells the connected clients that a block (entity) changed. */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        MinecraftServer server = method_8503();
        if (server != null) {
            server.method_3760().method_14571().stream().filter(p -> p.client != null).forEach(p -> p.client.blockUpdated(pos));
        }
    }

    public boolean method_8649(class_1297 entity) {
        entity.world = this;
        entities.add(entity);
        return true;
    }

    void removeEntity(class_1297 entity) {
        entities.remove(entity);
        for (class_3222 player : List.copyOf(entity.trackedBy)) {
            entity.trackedBy.remove(player);
            entity.method_5742(player);
        }
    }

    public List<class_1297> getEntities() {
        return List.copyOf(entities);
    }

    public MinecraftServer method_8503() {
        // Always null in this stub, so method_8413 sends nothing unless a subclass overrides this;
        // in the game, a server world returns its server.
        return null;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public class_5455 method_30349() {
        return new class_5455() {
        };
    }

    public int method_31607() {
        // Fixed at -64 here; the game takes the bottom Y from the dimension type.
        return -64;
    }

    /** First free Y above the highest non-air block in the column (the bottom Y when there is none). */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        // The heightmap type is ignored, and every stored block counts, not only the kinds the
        // chosen heightmap tracks.
        return blocks.keySet().stream().filter(p -> p.x() == x && p.z() == z)
                .mapToInt(p -> p.y() + 1).max().orElse(method_31607());
    }

    public class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) {
        return new class_2338(pos.x(), method_8624(type, pos.x(), pos.z()), pos.z());
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> !e.method_31481() && box.intersects(e.method_5829()) && filter.test(e)).toList();
    }

    public class_1657 method_18460(class_1297 entity, double maxDistance) {
        return entities.stream().filter(e -> e instanceof class_1657 p && p.method_5805() && !p.method_7325())
                .map(e -> (class_1657) e).filter(p -> p.method_5858(entity) <= maxDistance * maxDistance)
                .min(Comparator.comparingDouble(p -> p.method_5858(entity))).orElse(null);
    }

    public class_5819 method_8409() {
        return random;
    }

    public class_8109 method_48963() {
        return damageSources;
    }

    public long method_75260() {
        return time;
    }

    public class_5217.class_12064 method_74854() {
        return new class_5217.class_12064(spawnPos);
    }

    public class_1297 method_66347(UUID uuid) {
        return entities.stream().filter(e -> e.method_5667().equals(uuid)).findFirst().orElse(null);
    }
}
