/*
 * Checks the witherbone dragon: when loading a lair chunk spawns one, how it picks a target, its
 * breath, wing, slam and summon attacks, its boss bar, and what its death leaves. load passes
 * loadChunk a single structure start built from the given structure and box, so each test chooses
 * what the chunk seems to contain. only writes the four attack switches of the shared live config,
 * so an attack test can run one or two attacks alone. dragon looks up the entity type by id,
 * places it with zero rotation and adds it to the world.
 */
package ksmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import ksmp.config.KsmpConfig;
import ksmp.config.KsmpConfigManager;
import ksmp.entity.WitherboneDragonEntity;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_1259;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1639;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2595;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3449;
import net.minecraft.class_3730;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

class WitherboneDragonTest {
    /**
     * Looked up by id when the class loads; the first test asserts it is not null before using it.
     */
    static final class_3195 LAIR = class_7923.STRUCTURE.method_63535(class_2960.method_60655("ksmp", "witherbone_lair"));
    /**
     * For this box, the first test expects the dragon at (16.5, 42, 16.5).
     */
    static final class_3341 BOX = new class_3341(0, 30, 0, 31, 50, 31);

    static class_3218 nether(MinecraftServer server) {
        return server.method_3847(class_1937.field_25180);
    }

    static void load(class_3218 world, int x, class_3195 structure, class_3341 box) {
        // x is used as the chunk x, with z fixed at 0.
        world.loadChunk(x, 0, Map.of(structure, new class_3449(structure, box)));
    }

    static List<class_1297> dragons(class_3218 world) {
        // Filters by type, so skeletons and items in the world are not counted.
        return world.getEntities().stream().filter(e -> e instanceof WitherboneDragonEntity).toList();
    }

    static class_1308 dragon(class_3218 world, double x, double y, double z) {
        class_1308 dragon = (class_1308) class_7923.field_41177.method_63535(class_2960.method_60655("ksmp", "witherbone_dragon"))
                .method_5883(world, class_3730.field_16467);
        dragon.method_5808(x, y, z, 0, 0);
        world.method_8649(dragon);
        return dragon;
    }

    static void only(boolean breath, boolean wing, boolean slam, boolean summon) {
        KsmpConfig c = KsmpConfigManager.get();
        c.enableWitherboneBreath = breath;
        c.enableWitherboneWingKnockback = wing;
        c.enableWitherboneSlam = slam;
        c.enableWitherboneSummon = summon;
    }

    @Test
    void lairChunkSpawnsOneDragonThatSurvivesRestart(@TempDir Path dir) throws Exception {
        MinecraftServer server = Host.start(dir);
        class_3218 nether = nether(server);
        assertNotNull(LAIR);
        load(nether, 0, LAIR, BOX);
        // Exactly one dragon spawns, with 600 health and hasNoGravity true.
        List<class_1297> spawned = dragons(nether);
        assertEquals(1, spawned.size());
        class_1308 d = (class_1308) spawned.get(0);
        assertEquals(new class_243(16.5, 42, 16.5), d.method_73189());
        assertEquals(600, d.method_6032());
        assertTrue(d.hasNoGravity());
        server.stop();

        // The restart uses MinecraftServer.start directly. Loading chunk 0 and chunk 1 again with
        // the lair spawns none, so the spawn is not repeated after a restart or for a second
        // chunk.
        MinecraftServer again = MinecraftServer.start(dir);
        load(nether(again), 0, LAIR, BOX);
        load(nether(again), 1, LAIR, BOX);
        assertEquals(0, dragons(nether(again)).size());
    }

    @Test
    void noDragonOutsideTheRules(@TempDir Path dir) throws Exception {
        MinecraftServer server = Host.start(dir);
        class_3218 nether = nether(server);
        class_3218 overworld = server.method_30002();
        // Each case must spawn none: the overworld, a structure other than LAIR, a null box, the
        // spawn switch off, and the dragon switch off.
        load(overworld, 0, LAIR, BOX);
        assertEquals(0, dragons(overworld).size());
        load(nether, 0, new class_3195(), BOX);
        load(nether, 0, LAIR, null);
        assertEquals(0, dragons(nether).size());
        KsmpConfigManager.get().enableWitherboneDragonSpawn = false;
        load(nether, 0, LAIR, BOX);
        KsmpConfigManager.get().enableWitherboneDragonSpawn = true;
        KsmpConfigManager.get().enableWitherboneDragon = false;
        load(nether, 0, LAIR, BOX);
        assertEquals(0, dragons(nether).size());
        KsmpConfigManager.get().enableWitherboneDragon = true;

        // With a dragon already in the nether, loading the lair adds no second one.
        class_1308 present = dragon(nether, 5, 35, 5);
        load(nether, 0, LAIR, BOX);
        assertEquals(List.of(present), dragons(nether));
    }

    @Test
    void targetsNearestPlayerInRangeAndNeverDespawns(@TempDir Path dir) throws Exception {
        MinecraftServer server = Host.start(dir);
        only(false, false, false, false);
        class_3218 world = server.method_30002();
        class_3222 near = server.connect("Near");
        class_3222 far = server.connect("Far");
        // Near stands 20 blocks away and Far 40. After 20 ticks the target is Near and the dragon
        // has moved past x 10 towards it.
        near.method_5808(20, 64, 0, 0, 0);
        far.method_5808(-40, 64, 0, 0, 0);
        class_1308 d = dragon(world, 0, 64, 0);
        server.tick(20);
        assertSame(near, d.method_5968());
        assertTrue(d.method_23317() > 10);

        // With both players moved 200 away, a second dragon at z 100 has no target after 5 ticks,
        // has not moved, and method_31481 stays false.
        near.method_5808(200, 64, 0, 0, 0);
        far.method_5808(200, 64, 0, 0, 0);
        class_1308 idle = dragon(world, 0, 64, 100);
        server.tick(5);
        assertNull(idle.method_5968());
        assertEquals(new class_243(0, 64, 100), idle.method_73189());
        assertFalse(idle.method_31481());
    }

    @Test
    void breathAndWingHitPlayerInRange(@TempDir Path dir) throws Exception {
        MinecraftServer server = Host.start(dir);
        only(true, true, false, false);
        class_3222 p = server.connect("Steve");
        dragon(server.method_30002(), 0.5, 64, 1.5);
        // With only breath and wing on, Steve has 12 health and effect field_5920 at amplifier 1
        // after 40 ticks; 20 more ticks leave 6 health and velocity (0, 0, -1.6).
        server.tick(40);
        assertEquals(12, p.method_6032());
        assertEquals(1, p.getEffect(class_1294.field_5920).getAmplifier());
        server.tick(20);
        assertEquals(6, p.method_6032());
        assertEquals(new class_243(0, 0, -1.6), p.method_18798());
    }

    @Test
    void slamOnlyOnGroundAndSummonThreeSkeletons(@TempDir Path dir) throws Exception {
        MinecraftServer server = Host.start(dir);
        only(false, false, true, false);
        class_3218 world = server.method_30002();
        class_3222 p = server.connect("Steve");
        class_3222 high = server.connect("High");
        high.method_5808(0.5, 72, 0.5, 0, 0);
        dragon(world, 0.5, 64, 1.5);
        // 130 ticks of slam with no block under the dragon leave Steve untouched. Stone at (0, 63,
        // 1) under the dragon makes the next tick deal 10 and push -1.2 on z, while High at y 72
        // is spared.
        server.tick(130);
        assertEquals(20, p.method_6032());
        world.method_8501(new class_2338(0, 63, 1), class_2246.STONE.method_9564());
        server.tick();
        assertEquals(10, p.method_6032());
        assertEquals(new class_243(0, 0, -1.2), p.method_18798());
        assertEquals(20, high.method_6032());

        // With only summon on, 80 ticks give three class_1639 entities, each within 1 of a
        // horizontal distance of 4 from the dragon's x 0.5, z 1.5.
        only(false, false, false, true);
        server.tick(80);
        List<class_1297> skeletons = world.getEntities().stream().filter(e -> e instanceof class_1639).toList();
        assertEquals(3, skeletons.size());
        for (class_1297 s : skeletons) {
            double dx = s.method_23317() - 0.5, dz = s.method_23321() - 1.5;
            assertEquals(4, Math.sqrt(dx * dx + dz * dz), 1.0);
        }
    }

    @Test
    void bossBarFollowsTrackingAndDeathLeavesChestWithAxe(@TempDir Path dir) throws Exception {
        MinecraftServer server = Host.start(dir);
        only(false, false, false, false);
        class_3218 world = server.method_30002();
        class_3222 p = server.connect("Steve");
        class_3222 other = server.connect("Alex");
        class_1308 d = dragon(world, 0.5, 64, 1.5);
        // 150 of 600 health gives the bar 0.25. Both players share the same bar until Alex
        // disconnects, and a tick later his set is empty.
        d.method_6033(150);
        server.tick();
        class_1259 bar = p.bossBars.iterator().next();
        assertEquals(0.25f, bar.getPercent());
        assertEquals(List.of(bar), List.copyOf(other.bossBars));
        server.disconnect(other);
        server.tick();
        assertTrue(other.bossBars.isEmpty());

        // At health 1 one attack kills. The death posts the fallen message, clears the bar and
        // leaves a chest at (0, 65, 1), one block above the dragon's block, with the witherbone
        // axe item in slot 0.
        d.method_6033(1);
        p.attack(d);
        assertTrue(p.chat.contains("The Witherbone Dragon has fallen..."));
        assertTrue(p.bossBars.isEmpty());
        class_2595 chest = (class_2595) world.method_8321(new class_2338(0, 65, 1));
        assertEquals(class_7923.field_41178.method_63535(class_2960.method_60655("ksmp", "witherbone_axe")),
                chest.method_5438(0).method_7909());
    }
}
