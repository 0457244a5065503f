/*
 * Checks the void blade and other legendary drops on a started server. It covers the components a
 * blade stack carries, how a blade hit is dealt and what the config switches change, how PvP rules
 * and combat tagging apply, and how a dropped blade is kept, returned to its owner, or moved once
 * it falls below the void line. A static AFTER_DAMAGE listener logs every hit into HITS as the
 * damage type path and the amount, and tests clear it before the hit they read. bladeHolder starts
 * the server into the server field and gives Ann an item, ticking once so the give lands. config()
 * returns the live config, so a switch flipped mid-test changes the running server's behaviour at
 * once.
 */
package ksmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import ksmp.config.KsmpConfig;
import ksmp.config.KsmpConfigManager;
import ksmp.registry.KsmpItems;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_9279;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

class VoidBladeTest {
    /**
     * Static and never reset by the class itself, so entries pile up across tests and restarts
     * until a test clears the list.
     */
    private static final List<String> HITS = new ArrayList<>();

    static {
        // Registered once when the class loads; each entry joins the damage type id path and the
        // amount taken, for example out_of_world 11.0.
        ServerLivingEntityEvents.AFTER_DAMAGE.register((e, source, base, taken, blocked) ->
                HITS.add(source.type().method_29177().path() + " " + taken));
    }

    /**
     * Set only by bladeHolder, so each test must call bladeHolder before it uses server.
     */
    private MinecraftServer server;

    private KsmpConfig config() {
        return KsmpConfigManager.get();
    }

    private class_3222 bladeHolder(Path dir, String item) throws Exception {
        server = Host.start(dir);
        class_3222 p = server.connect("Ann");
        Host.console(server, "give Ann " + item);
        server.tick();
        return p;
    }

    private static String owner(class_1799 stack) {
        // Reads the ksmp_voidblade_owner string from the stack's custom data component, falling
        // back to the default given here when it is absent.
        return stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461().method_68564("ksmp_voidblade_owner", "");
    }

    private static Map<String, Integer> enchantments(class_1799 stack) {
        Map<String, Integer> out = new TreeMap<>();
        // A TreeMap keyed by e.value().name() makes the comparison independent of the order in
        // which the component lists its entries.
        stack.method_58695(class_9334.field_49633, class_9304.field_49385).levels().forEach((e, l) -> out.put(e.value().name(), l));
        return out;
    }

    private static boolean unbreakable(class_1799 stack) {
        // Only the presence of component field_49630 counts, not its contents.
        return stack.method_58695(class_9334.field_49630, null) != null;
    }

    private static List<Double> pos(class_1542 item) {
        return List.of(item.method_23317(), item.method_23318(), item.method_23321());
    }

    private static class_1542 moveTo(class_1542 item, double x, double y, double z) {
        item.method_5808(x, y, z, 0, 0);
        return item;
    }

    @Test
    void bladeStacksAreUnbreakableEnchantedAndOwnedByCarrier(@TempDir Path dir) throws Exception {
        class_3222 ann = bladeHolder(dir, "ksmp:void_blade");
        // Both a fresh stack from method_7854 and the stack Ann holds carry these three levels.
        // The held stack also has Ann's method_5845 as its owner, so the owner is written once a
        // player carries the blade.
        Map<String, Integer> levels = Map.of("sharpness", 10, "smite", 20, "bane_of_arthropods", 20);
        class_1799 fresh = KsmpItems.VOID_BLADE.method_7854();
        assertTrue(unbreakable(fresh));
        assertEquals(levels, enchantments(fresh));
        class_1799 held = ann.method_6047();
        assertTrue(unbreakable(held));
        assertEquals(levels, enchantments(held));
        assertEquals(ann.method_5845(), owner(held));

        // The switches are turned off one after another and a new stack is made each time, so each
        // later check also runs with the earlier switches off.
        config().enableVoidBladeUnbreakable = false;
        assertFalse(unbreakable(KsmpItems.VOID_BLADE.method_7854()));
        config().enableVoidBladeEnchantments = false;
        assertEquals(Map.of(), enchantments(KsmpItems.VOID_BLADE.method_7854()));
        config().enableVoidBladeAutoReturn = false;
        class_3222 bob = server.connect("Bob");
        Host.console(server, "give Bob ksmp:void_blade");
        server.tick();
        // With auto return off, Bob's newly given blade gets no owner.
        assertEquals("", owner(bob.method_6047()));
    }

    @Test
    void hitSlowsTargetAndIsDealtOnceAsVoidDamage(@TempDir Path dir) throws Exception {
        class_3222 ann = bladeHolder(dir, "ksmp:void_blade");
        List<String> hits = new ArrayList<>();
        // There is one zombie per round, and the switch flipped at the end of round i sets up
        // round i+1. Round 0 has everything on, round 1 has no totem bypass, round 2 also has no
        // slowness, and round 3 has the bypass back on but enableVoidBlade off.
        for (int i = 0; i < 4; i++) {
            class_1642 zombie = class_1299.field_6051.method_5883(ann.method_73183(), class_3730.field_16462);
            ann.method_73183().method_8649(zombie);
            HITS.clear();
            ann.attack(zombie);
            class_1293 slow = zombie.getEffect(class_1294.field_5909);
            // Each entry joins the listener's hits, the zombie's remaining health and any slowness
            // amplifier and duration.
            hits.add(HITS + " " + zombie.method_6032() + (slow == null ? "" : " slow " + slow.getAmplifier() + "/" + slow.getDuration()));
            if (i == 0) {
                config().enableVoidBladeTotemBypass = false;
            } else if (i == 1) {
                config().enableVoidBladeSlowness = false;
            } else {
                config().enableVoidBladeTotemBypass = true;
                config().enableVoidBlade = false;
            }
        }
        // Every round logs one hit of 11 and leaves 9 health. The type is out_of_world only in
        // round 0, when the bypass is on and the blade is enabled. Slowness 1/100 shows only in
        // rounds 0 and 1.
        assertEquals(List.of("[out_of_world 11.0] 9.0 slow 1/100", "[player_attack 11.0] 9.0 slow 1/100",
                "[player_attack 11.0] 9.0", "[player_attack 11.0] 9.0"), hits);
    }

    @Test
    void hitOnPlayerFollowsPvpRulesThenTagsBoth(@TempDir Path dir) throws Exception {
        class_3222 ann = bladeHolder(dir, "ksmp:void_blade");
        class_3222 bob = server.connect("Bob");
        // With PvP off the attack returns false, the listener logs nothing, and Bob keeps 20
        // health and gets no slowness.
        Host.console(server, "ksmp pvp off");
        HITS.clear();
        assertFalse(ann.attack(bob));
        assertEquals(List.of("PvP is currently disabled."), ann.actionBar);
        assertEquals(List.of(), HITS);
        assertEquals(20, bob.method_6032());
        assertNull(bob.getEffect(class_1294.field_5909));

        Host.console(server, "ksmp pvp on");
        ann.actionBar.clear();
        // With PvP on, the attack is logged once as out_of_world 11, leaving Bob at 9 with
        // slowness amplifier 1.
        ann.attack(bob);
        assertEquals(List.of("out_of_world 11.0"), HITS);
        assertEquals(9, bob.method_6032());
        assertEquals(1, bob.getEffect(class_1294.field_5909).getAmplifier());
        // After 20 ticks, the first action bar entry for both players reads In Combat: 30s.
        server.tick(20);
        assertEquals("In Combat: 30s", ann.actionBar.get(0));
        assertEquals("In Combat: 30s", bob.actionBar.get(0));
    }

    @Test
    void droppedBladeStaysProtectedAndWaitsForOfflineOwner(@TempDir Path dir) throws Exception {
        class_3222 ann = bladeHolder(dir, "ksmp:void_blade");
        class_1542 item = ann.dropSelected();
        // After one tick, method_5809 reports false even though method_20803 was given 100.
        item.method_20803(100);
        server.disconnect(ann);
        server.tick();
        assertFalse(item.method_5809());
        // After 6000 ticks with the owner offline, the item is still present and invulnerable, and
        // its owner is Ann's method_5667.
        server.tick(6000);
        assertFalse(item.method_31481());
        assertTrue(item.isInvulnerable());
        assertEquals(ann.method_5667(), item.getOwner());
        // Reconnecting under the same name is enough: one tick later the dropped entity is gone
        // and the blade is in the new player's hand.
        ann = server.connect("Ann");
        server.tick();
        assertTrue(item.method_31481());
        assertSame(KsmpItems.VOID_BLADE, ann.method_6047().method_7909());
    }

    @Test
    void bladeReturnsAfterDelayOrDropsAtFeetOfFullInventoryOwner(@TempDir Path dir) throws Exception {
        class_3222 ann = bladeHolder(dir, "ksmp:void_blade");
        // With auto return off, 200 ticks leave the drop where it is.
        config().enableVoidBladeAutoReturn = false;
        class_1542 item = ann.dropSelected();
        server.tick(200);
        assertFalse(item.method_31481());
        config().enableVoidBladeAutoReturn = true;
        // Each round checks the return delay: the item is still there after 100 ticks and gone on
        // tick 101, back in Ann's hand. The round then drops the blade again for the next check.
        for (int round = 0; round < 2; round++) {
            server.tick(100);
            assertFalse(item.method_31481());
            server.tick();
            assertTrue(item.method_31481());
            assertSame(KsmpItems.VOID_BLADE, ann.method_6047().method_7909());
            item = ann.dropSelected();
        }
        // Thirty-six stacks of 64 stone fill every slot, so the returning blade has no room.
        for (int i = 0; i < 36; i++) {
            Host.console(server, "give Ann minecraft:stone 64");
        }
        // On tick 101 after the third drop, the original entity is gone and one live item sits at
        // Ann's exact position. 99 more ticks leave that item in place.
        server.tick(101);
        assertTrue(item.method_31481());
        class_1542 back = (class_1542) server.method_30002().getEntities().stream()
                .filter(e -> e instanceof class_1542 && !e.method_31481()).findFirst().orElseThrow();
        assertEquals(List.of(ann.method_23317(), ann.method_23318(), ann.method_23321()), pos(back));
        server.tick(99);
        assertFalse(back.method_31481());
    }

    @Test
    void bladeBelowTheVoidLineGoesToOwnerOrSpawnAtOnce(@TempDir Path dir) throws Exception {
        class_3222 ann = bladeHolder(dir, "ksmp:void_blade");
        // At y -80 the item stays; at y -80.5 it is taken to the online owner on the next tick.
        class_1542 item = moveTo(ann.dropSelected(), 3.5, -80, 3.5);
        server.tick();
        assertFalse(item.method_31481());
        moveTo(item, 3.5, -80.5, 3.5);
        server.tick();
        assertTrue(item.method_31481());
        item = ann.dropSelected();
        // With Ann offline, a fall to y -81 moves the item to (0.5, 65.0, 0.5).
        server.disconnect(ann);
        moveTo(item, 3.5, -81, 3.5);
        server.tick();
        assertEquals(List.of(0.5, 65.0, 0.5), pos(item));
        // With the invulnerable and never-despawn switches off, the same kind of fall at x 7.5
        // leaves the item at (7.5, -62.5, 7.5), keeping its x and z.
        config().enableVoidBladeInvulnerable = false;
        config().enableVoidBladeNeverDespawn = false;
        moveTo(item, 7.5, -81, 7.5);
        server.tick();
        assertEquals(List.of(7.5, -62.5, 7.5), pos(item));
    }

    @Test
    void droppedLegendaryToolsAreKeptAliveAndLiftedToTheSurface(@TempDir Path dir) throws Exception {
        // The axe and the pickaxe are checked against the same fire, despawn and invulnerability
        // rules as the blade.
        class_3222 ann = bladeHolder(dir, "ksmp:witherbone_axe");
        Host.console(server, "give Ann ksmp:emerald_pickaxe");
        class_1542 axe = ann.dropSelected();
        ann.method_31548().selectedSlot = 1;
        class_1542 pick = ann.dropSelected();
        axe.method_20803(100);
        server.tick();
        assertFalse(axe.method_5809());
        server.tick(6000);
        for (class_1542 item : List.of(axe, pick)) {
            assertFalse(item.method_31481());
            assertTrue(item.isInvulnerable());
        }
        // A stone at (5, 70, 5) raises that column. Resting at y -80 leaves the pick alone, while
        // a fall to y -81 with velocity (0, -1, 0) puts it at (5.5, 72.5, 5.5), above the stone.
        server.method_30002().method_8652(new class_2338(5, 70, 5), class_2246.STONE.method_9564(), 3);
        moveTo(pick, 5.5, -80, 5.5);
        server.tick();
        assertEquals(-80.0, pick.method_23318());
        moveTo(pick, 5.5, -81, 5.5).method_18799(new class_243(0, -1, 0));
        server.tick();
        assertEquals(List.of(5.5, 72.5, 5.5), pos(pick));
    }
}
