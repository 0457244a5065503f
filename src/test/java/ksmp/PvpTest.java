/*
 * Exercises the PvP rules on a fresh server per test: combat tagging with its action-bar
 * countdown, the global PvP switch, friendly fire, respawn immunity, teleport blocking while
 * tagged, combat logging, and persistence of this state across a restart. op gives a player
 * permission level 2 so teleport commands are normally allowed. refused reports whether a teleport
 * command comes back as an unknown command, which is how it is blocked while tagged.
 */
package ksmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;

import ksmp.config.KsmpConfigManager;
import ksmp.pvp.KsmpPersistentState;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_268;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.server.MinecraftServer;

class PvpTest {
    @TempDir
    Path dir;
    MinecraftServer s;

    @BeforeEach
    void start() throws Exception {
        s = Host.start(dir);
    }

    class_3222 op(String name) {
        class_3222 p = s.connect(name);
        p.permissionLevel = 2;
        return p;
    }

    boolean refused(class_3222 p, String cmd) {
        // Only the first reply line is inspected.
        return Host.run(p, cmd + " 5 70 5").get(0).startsWith("Unknown or incomplete command");
    }

    boolean hurt(class_1309 e, float amount) {
        class_3218 w = s.method_30002();
        // Applies damage that is not a player attack.
        return e.method_64397(w, w.method_48963().method_48829(), amount);
    }

    static String last(class_3222 p) {
        return p.actionBar.get(p.actionBar.size() - 1);
    }

    class_1642 logger(String name) {
        // Finds the logger by its custom name and throws if there is none.
        return (class_1642) s.method_30002().getEntities().stream()
                .filter(e -> e instanceof class_1642 && e.method_5477().getString().equals("Combat Logger: " + name))
                .findFirst().orElseThrow();
    }

    @Test
    void hitDamagesAndTagsBothWithCountdownFor30Seconds() {
        class_3222 a = op("Ann"), b = op("Bob");
        assertTrue(a.attack(b));
        // The hit takes Bob from 20 health to 19.
        assertEquals(19, b.method_6032());
        s.tick(19);
        // The first countdown line appears within 19 ticks, then one per second: after 599 ticks
        // there are 30 lines, from 30s down to 1s.
        assertEquals(List.of("In Combat: 30s"), a.actionBar);
        s.tick(580);
        List<String> countdown = IntStream.rangeClosed(1, 30).mapToObj(i -> "In Combat: " + (31 - i) + "s").toList();
        assertEquals(countdown, a.actionBar);
        assertEquals(countdown, b.actionBar);
        assertTrue(refused(a, "tp") && refused(b, "tp"));
        // At tick 600, 30 seconds, the tag ends and tp works again; no further countdown line is
        // added.
        s.tick();
        assertFalse(refused(a, "tp") || refused(b, "tp"));
        assertEquals(30, a.actionBar.size());
    }

    @Test
    void pvpOffCancelsPlayerHitsOnlyAndNeedsLevelTwo() {
        class_3222 a = op("Cal"), b = op("Dee"), low = s.connect("Eve");
        // Eve has no raised permission level, so the subcommand is unknown to her and the setting
        // stays on.
        assertTrue(Host.run(low, "ksmp pvp off").get(0).startsWith("Unknown or incomplete command"));
        assertTrue(KsmpConfigManager.get().enablePvP);
        assertEquals(List.of("PvP is now OFF"), Host.run(a, "ksmp pvp off"));
        // With PvP off the hit is cancelled and Dee keeps 20 health; no tag is set, so tp stays
        // allowed.
        assertFalse(a.attack(b));
        assertEquals(20, b.method_6032());
        assertEquals(List.of("PvP is currently disabled."), a.actionBar);
        assertFalse(refused(a, "tp"));

        class_3218 w = s.method_30002();
        class_1642 zombie = class_1299.field_6051.method_5883(w, class_3730.field_16462);
        w.method_8649(zombie);
        // Player hits on mobs still land, and so does other damage to players: the zombie goes
        // from 20 to 19, and Dee from 20 minus 2 minus 3 to 15.
        assertTrue(a.attack(zombie));
        assertEquals(19, zombie.method_6032());
        assertTrue(b.method_64397(w, w.method_48963().method_48812(zombie), 2));
        assertTrue(hurt(b, 3));
        assertEquals(15, b.method_6032());
    }

    @Test
    void friendlyFireBlockedOnlyWithinOneTeamWhileOff() {
        class_3222 a = op("Fay"), b = op("Gus");
        a.team = b.team = new class_268("red");
        // A hit within one team is blocked while friendly fire is off; a hit across teams is not.
        assertFalse(a.attack(b));
        assertEquals(List.of("Friendly fire is disabled."), a.actionBar);
        b.team = new class_268("blue");
        assertTrue(a.attack(b));
        b.team = a.team;
        KsmpConfigManager.get().enableFriendlyFire = true;
        assertTrue(a.attack(b));
        // With friendly fire on, the two landed hits bring Gus from 20 to 18.
        assertEquals(18, b.method_6032());
    }

    @Test
    void respawnImmunityBlocksBothWaysUntilItExpiresOrAnyDamage() {
        // Two seconds of immunity is 40 ticks.
        KsmpConfigManager.get().respawnImmunitySeconds = 2;
        class_3222 a = op("Hal"), b = s.respawn(op("Ivy"));
        // Immunity blocks hits both on and by the respawned player, each with its own message.
        assertFalse(a.attack(b));
        assertEquals("Target has PvP immunity.", last(a));
        assertFalse(b.attack(a));
        assertEquals("You cannot attack while PvP-immune.", last(b));
        // Still immune at tick 39; the hit lands at tick 40.
        s.tick(39);
        assertFalse(a.attack(b));
        s.tick();
        assertTrue(a.attack(b));

        b = s.respawn(b);
        assertFalse(a.attack(b));
        // Any other damage ends immunity at once, so the next hit lands: 20 - 1 - 1 = 18.
        assertTrue(hurt(b, 1));
        assertTrue(a.attack(b));
        assertEquals(18, b.method_6032());
    }

    @Test
    void teleportsBlockedOnlyWhileTagged() {
        class_3222 a = op("Jon"), b = op("Kim");
        a.method_31548().method_5447(0, new class_1799(class_1802.field_8634, 4));
        a.method_31548().method_5447(1, new class_1799(class_1802.field_8233, 4));
        a.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8687));
        a.attack(b);
        assertTrue(refused(a, "tp") && refused(a, "teleport"));
        // While tagged, using either hotbar item is refused and consumes nothing.
        for (int slot = 1; slot >= 0; slot--) {
            a.method_31548().selectedSlot = slot;
            assertEquals(class_1269.field_5814, a.useItem(class_1268.MAIN_HAND));
            assertEquals(4, a.method_6047().method_7947());
        }
        // The off-hand use passes without a message, so only two refusals are logged.
        assertEquals(class_1269.field_5811, a.useItem(class_1268.OFF_HAND));
        assertEquals(List.of("You cannot teleport while in combat.", "You cannot teleport while in combat."), a.actionBar);

        // After 600 ticks the tag is gone: the slot 0 item is used, 4 to 3, and the slot 1 item
        // works too.
        s.tick(600);
        assertEquals(class_1269.field_5812, a.useItem(class_1268.MAIN_HAND));
        assertEquals(3, a.method_6047().method_7947());
        a.method_31548().selectedSlot = 1;
        assertEquals(class_1269.field_5812, a.useItem(class_1268.MAIN_HAND));
        // The full teleport command now runs and reports the move.
        assertEquals(List.of("Teleported Jon to 5.0, 70.0, 5.0"), Host.run(a, "teleport 5 70 5"));
        assertFalse(refused(a, "tp"));
    }

    @Test
    void taggedLogoutKillsOrLeavesLoggerThatKillsOnRejoin() {
        class_3222 a = op("Lea"), b = op("Max"), c = op("Ned");
        s.disconnect(c);
        a.attack(b);
        s.disconnect(b);
        // Ned left untagged and keeps full health.
        assertEquals(20, c.method_6032());
        // With combatLogKill at its default, leaving while tagged kills Max outright.
        assertEquals(0, b.method_6032());

        KsmpConfigManager.get().combatLogKill = false;
        class_3222 d = op("Oli");
        d.method_31548().method_5447(0, new class_1799(class_1802.field_8634, 3));
        d.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8687));
        d.method_5808(3, 64, 7, 0, 0);
        a.attack(d);
        s.disconnect(d);
        // With kill off, leaving spawns a logger that carries Oli's health of 19, his position and
        // copies of his equipment rather than the same stacks.
        class_1642 z = logger("Oli");
        assertEquals(19, z.method_6032());
        assertEquals(7, z.method_23321());
        assertEquals(3, z.method_6047().method_7947());
        assertNotSame(d.method_6047(), z.method_6047());
        assertEquals(class_1802.field_8687, z.method_6118(class_1304.field_6169).method_7909());
        // Killing the logger leaves a pending kill that is applied when Oli rejoins.
        assertTrue(hurt(z, 100));
        assertEquals(0, s.connect("Oli").method_6032());

        class_3222 p = op("Pia");
        a.attack(p);
        s.disconnect(p);
        z = logger("Pia");
        // Rejoining while the logger still lives returns Pia unharmed and removes the logger.
        assertEquals(20, s.connect("Pia").method_6032());
        assertTrue(z.method_31481());
    }

    @Test
    void tagsImmunityLoggerLinksAndPendingKillsSurviveRestart() {
        // Before the restart, Sam respawns immune, Rae is tagged along with Quin, Tom leaves a
        // live logger, and Uma's logger is killed.
        KsmpConfigManager.get().combatLogKill = false;
        class_3222 a = op("Quin"), b = op("Rae"), d = op("Tom"), e = op("Uma");
        s.respawn(op("Sam"));
        a.attack(b);
        a.attack(d);
        s.disconnect(d);
        a.attack(e);
        s.disconnect(e);
        assertTrue(hurt(logger("Uma"), 100));
        var loggerId = logger("Tom").method_5667();
        s.stop();

        s = MinecraftServer.start(dir);
        // The saved state links Tom to his logger in both directions.
        KsmpPersistentState state = s.method_30002().method_17983().method_17924(KsmpPersistentState.TYPE);
        assertEquals(loggerId, state.getLoggerByPlayer().get(d.method_5667()));
        assertEquals(d.method_5667(), state.getPlayerByLogger().get(loggerId));
        a = op("Quin");
        // Quin's tag, Sam's immunity and Uma's pending kill all survive the restart.
        assertTrue(refused(a, "tp"));
        assertFalse(a.attack(op("Sam")));
        assertEquals("Target has PvP immunity.", last(a));
        assertEquals(0, s.connect("Uma").method_6032());
    }
}
