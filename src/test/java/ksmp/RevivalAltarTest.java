/*
 * Drives a started test server and a client screen against the revival altar. It checks where the
 * altar block stands and when it comes back, where its item may be placed, how a player who died
 * keeps mode field_9219 through ticks and rejoins, how joined names are kept in
 * ksmp_revival_players.txt, and how the altar screen pages through names and revives. Each test
 * gets its own temporary directory, so files on disk are shared only by the Host.start calls
 * inside one test. The static helpers read the block at a position, run a death and a respawn,
 * read a player's mode, collect the text a screen draws, and press a widget by its label.
 */
package ksmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;

import ksmp.client.RevivalAltarScreen;
import ksmp.registry.KsmpBlocks;
import ksmp.screen.RevivalAltarScreenHandler;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.server.MinecraftServer;

class RevivalAltarTest {
    /**
     * The first test finds the altar here right after the first start; other tests use it as the
     * block to click.
     */
    private static final class_2338 ALTAR = new class_2338(0, -64, 0);

    private static boolean altarAt(MinecraftServer server, class_2338 pos) {
        // Looks only at the world from method_30002, so an altar in any other world is not seen.
        return server.method_30002().method_8320(pos).method_27852(KsmpBlocks.REVIVAL_ALTAR);
    }

    private static class_3222 dieAndRespawn(MinecraftServer server, class_3222 player) {
        class_3218 world = player.method_51469();
        // The caller must keep the player returned by server.respawn, not the one passed in,
        // because later asserts read that player's mode.
        player.method_64397(world, world.method_48963().method_48829(), 1000);
        return server.respawn(player);
    }

    private static class_1934 mode(class_3222 player) {
        return player.field_13974.method_14257();
    }

    private static List<String> shown(class_310 client) {
        class_332 context = new class_332();
        // A fresh context on each call means the list holds only what the current screen draws
        // now, with no text left from earlier calls.
        client.screen.render(context);
        return context.drawn;
    }

    private static void press(class_310 client, String label) {
        // Presses the first widget whose message equals label exactly. orElseThrow fails the test
        // if no widget has that label. A widget without field_22763 is still pressed, and the
        // empty-list test relies on that.
        client.screen.widgets.stream().filter(w -> w.message.getString().equals(label))
                .map(class_4185.class::cast).findFirst().orElseThrow().press();
    }

    @Test
    void altarStandsOnOriginSurfaceOnceAcrossRestartsAndReturnsAfterRemoval(@TempDir Path dir) throws Exception {
        MinecraftServer server = Host.start(dir);
        assertTrue(altarAt(server, ALTAR));
        // Removing the altar and stacking stone from y 60 to 63 leaves y 63 as the column's top
        // stone, and each restart is expected to put the altar at y 64.
        server.method_30002().method_8652(ALTAR, class_2246.AIR.method_9564(), 3);
        for (int y = 60; y <= 63; y++) {
            server.method_30002().method_8652(new class_2338(0, y, 0), class_2246.STONE.method_9564(), 3);
        }
        class_2338 surface = new class_2338(0, 64, 0);
        // Three restarts in a row must each find the altar at y 64, the stone still under it and
        // nothing at y 65, so the altar is placed once and not stacked again on each start.
        for (int start = 0; start < 3; start++) {
            server.stop();
            server = Host.start(dir);
            assertTrue(altarAt(server, surface));
            assertTrue(server.method_30002().method_8320(new class_2338(0, 63, 0)).method_27852(class_2246.STONE));
            assertFalse(altarAt(server, new class_2338(0, 65, 0)));
        }
        // Breaking the surface altar and restarting checks that a missing altar is put back.
        server.method_30002().method_8652(surface, class_2246.AIR.method_9564(), 3);
        server.stop();
        assertTrue(altarAt(Host.start(dir), surface));
    }

    @Test
    void altarItemPlacesOnlyAtOriginColumn(@TempDir Path dir) throws Exception {
        MinecraftServer server = Host.start(dir);
        class_3222 steve = server.connect("Steve");
        Host.console(server, "give Steve ksmp:revival_altar 3");
        // Positions one step off the column in x and in z must both be refused; placeBlock's
        // result is ignored here and only the block is checked.
        for (class_2338 pos : List.of(new class_2338(1, 5, 0), new class_2338(0, 5, -1))) {
            steve.placeBlock(pos);
            assertFalse(altarAt(server, pos));
        }
        // Same y, with x 0 and z 0, succeeds, so only the x and z column decide placement.
        assertTrue(steve.placeBlock(new class_2338(0, 5, 0)));
        assertTrue(altarAt(server, new class_2338(0, 5, 0)));
    }

    @Test
    void deadPlayerStaysSpectatorAfterRespawnTickAndRejoin(@TempDir Path dir) throws Exception {
        MinecraftServer server = Host.start(dir);
        class_3222 alex = server.connect("Alex");
        // Only Steve dies, and Alex stays alive to show what happens to a living player.
        class_3222 steve = dieAndRespawn(server, server.connect("Steve"));
        assertEquals(class_1934.field_9219, mode(steve));
        // Setting field_9215 on the dead player and CREATIVE on the live one, then ticking, shows
        // that the tick puts back only the dead player's mode.
        steve.method_7336(class_1934.field_9215);
        alex.method_7336(class_1934.CREATIVE);
        server.tick();
        assertEquals(class_1934.field_9219, mode(steve));
        assertEquals(class_1934.CREATIVE, mode(alex));
        // A new connection under the same name still gets field_9219, so the state follows the
        // name across a disconnect.
        server.disconnect(steve);
        assertEquals(class_1934.field_9219, mode(server.connect("Steve")));
    }

    @Test
    void joinedNamesAreSavedSortedOnceAndReadBackAtStart(@TempDir Path dir) throws Exception {
        MinecraftServer server = Host.start(dir);
        // Alice and alice differ only in case; the file keeps the first spelling once.
        for (String name : List.of("bob", "Alice", "alice")) {
            server.connect(name);
        }
        Path file = dir.resolve("world/ksmp_revival_players.txt");
        assertEquals(List.of("Alice", "bob"), Files.readAllLines(file));
        server.stop();
        // Zed is appended by hand, out of order, while the server is stopped. After the next start
        // and carl joining, the file is rewritten with Zed last. That shows the file is read back
        // at start and that order ignores case, since a case-sensitive order would put Zed before
        // bob.
        Files.writeString(file, "Zed\n", StandardOpenOption.APPEND);
        Host.start(dir).connect("carl");
        assertEquals(List.of("Alice", "bob", "carl", "Zed"), Files.readAllLines(file));
    }

    @Test
    void altarScreenBrowsesNamesAndRevivesOnlineDeadPlayer(@TempDir Path dir) throws Exception {
        MinecraftServer server = Host.start(dir);
        server.method_30002().spawnPos = new class_2338(0, -63, 2);
        // Carl joins and leaves at once, so his name is listed but he is offline when the screen
        // tries to revive him.
        server.disconnect(server.connect("Carl"));
        class_3222 bob = dieAndRespawn(server, server.connect("Bob"));
        class_3222 alice = server.connect("Alice");
        class_310 client = new class_310(alice);
        alice.useOnBlock(ALTAR);
        List<String> names = List.of("Alice", "Bob", "Carl");
        // The server handler and the client handler report the same sorted list.
        assertEquals(names, ((RevivalAltarScreenHandler) alice.openHandler).getPlayerNames());
        assertEquals(names, ((RevivalAltarScreenHandler) client.handler).getPlayerNames());
        assertTrue(client.screen instanceof RevivalAltarScreen);
        assertTrue(shown(client).containsAll(List.of("Player: Alice", "<", ">", "Revive")));

        // The view starts at index 0 (Alice). Pressing < wraps to the last name, Carl. Two presses
        // of > then go Carl to Alice to Bob.
        press(client, "<");
        assertTrue(shown(client).contains("Player: Carl"));
        press(client, "Revive");
        // Reviving the offline Carl only posts the refusal on Alice's action bar.
        assertEquals(List.of("Player not found or not online."), alice.actionBar);
        press(client, ">");
        press(client, ">");
        assertTrue(shown(client).contains("Player: Bob"));

        // Bob's health is lowered to 3 and his food to 2, so the later checks can see both raised
        // to 20.
        bob.method_6033(3);
        bob.method_7344().method_7580(2);
        press(client, "Revive");
        // Index 1 is used because the refusal for Carl is entry 0.
        assertEquals("Revived Bob.", alice.actionBar.get(1));
        // The mode, health, food and regeneration checks all run after this one tick.
        server.tick();
        assertEquals(class_1934.field_9215, mode(bob));
        assertEquals(20, bob.method_6032());
        assertEquals(20, bob.method_7344().getFoodLevel());
        class_1293 regeneration = bob.getEffect(class_1294.field_5924);
        assertEquals(1, regeneration.getAmplifier());
        assertEquals(99, regeneration.getDuration());
    }

    @Test
    void altarWithNoNamesShowsNoneAndRefusesButtons(@TempDir Path dir) throws Exception {
        MinecraftServer server = Host.start(dir);
        // Ghost is built directly, not through connect, so no name has been recorded and the list
        // is empty.
        class_3222 ghost = new class_3222(server, server.method_30002(), "Ghost");
        class_310 client = new class_310(ghost);
        ghost.useOnBlock(ALTAR);
        assertTrue(shown(client).contains("Player: None"));
        // No widget has field_22763 set, yet press still calls the Revive button, and the empty
        // action bar shows that the press did nothing.
        assertTrue(client.screen.widgets.stream().noneMatch(w -> w.field_22763));
        press(client, "Revive");
        assertTrue(ghost.actionBar.isEmpty());
        // Sending the value 2 through field_1761.method_2900 with the handler's field_7763 reaches
        // the server side even though the buttons are off, and the server answers that no players
        // are online.
        client.field_1761.method_2900(ghost.openHandler.field_7763, 2);
        assertEquals(List.of("No players are online."), ghost.actionBar);
    }
}
