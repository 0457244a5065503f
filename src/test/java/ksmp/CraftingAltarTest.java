/*
 * Drives the crafting altar end to end on a test server: an admin places it and saves recipes that
 * turn stone into an oak log, and other players then craft through the player view. The helpers
 * share the fixed position POS, address altar controls by slot index and read each button's reply
 * from the player's action bar. The tests cover who may break or administer the altar, the admin
 * buttons, crafting from the inventory, paging, persistence across a restart and the client
 * screens.
 */
package ksmp;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import ksmp.client.AdminCraftingAltarScreen;
import ksmp.client.PlayerCraftingAltarScreen;
import ksmp.registry.KsmpBlocks;
import ksmp.screen.AdminCraftingAltarScreenHandler;
import ksmp.screen.PlayerCraftingAltarScreenHandler;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

class CraftingAltarTest {
    static final class_2338 POS = new class_2338(0, 64, 2);
    static final String TEXTURE = "minecraft:textures/gui/container/generic_54.png";

    static class_1792 item(String id) {
        return class_7923.field_41178.method_63535(class_2960.method_60655("minecraft", id));
    }

    /**
     * Falls back to an empty text when the stack carries no name component.
     */
    static String name(class_1735 slot) {
        return slot.getStack().method_58695(class_9334.field_49631, class_2561.method_43470("")).getString();
    }

    /**
     * Only the first 36 inventory indices are summed.
     */
    static int count(class_3222 p, String id) {
        int n = 0;
        for (int i = 0; i < 36; i++) {
            class_1799 s = p.method_31548().method_5438(i);
            n += s.method_7909() == item(id) ? s.method_7947() : 0;
        }
        return n;
    }

    /** Clicks a slot of the open screen and returns the action-bar message it added, or null. */
    static String click(class_3222 p, int slot) {
        // Compares sizes rather than reading the last entry, so a click that adds nothing yields
        // null even when older messages exist.
        int before = p.actionBar.size();
        p.clickSlot(slot);
        return p.actionBar.size() > before ? p.actionBar.get(before) : null;
    }

    static void put(class_3222 p, int slot, String id, int count) {
        // The stack is placed on the cursor first; the click then drops it into the slot.
        p.openHandler.cursor = new class_1799(item(id), count);
        p.clickSlot(slot);
    }

    /** Places the altar as a creative admin, opens it, and saves stone x n -> oak log for each n. */
    static class_3222 altar(MinecraftServer server, int... recipes) {
        class_3222 admin = server.connect("Admin");
        // Creative mode alone is enough for the admin view; no permission level is raised.
        admin.method_7336(class_1934.CREATIVE);
        Host.console(server, "give Admin ksmp:admin_crafting_altar");
        assertTrue(admin.placeBlock(POS));
        admin.useOnBlock(POS);
        // Slot 45 holds the output that every recipe saved here shares.
        put(admin, 45, "oak_log", 1);
        for (int n : recipes) {
            // Each pass puts n stone in slot 0, so the recipes differ only in stone count and none
            // is refused as a repeat.
            put(admin, 0, "stone", n);
            assertEquals("Recipe saved.", click(admin, 46));
        }
        return admin;
    }

    static class_3222 player(MinecraftServer server, String name) {
        class_3222 p = server.connect(name);
        // Opens the altar without placing it, so altar must have run first.
        p.useOnBlock(POS);
        return p;
    }

    @Test
    void noPlayerCanBreakTheAltar(@TempDir Path dir) throws Exception {
        MinecraftServer server = Host.start(dir);
        // One recipe is saved so that slot 0 holds 3 stone, whose survival is checked below.
        class_3222 admin = altar(server, 3);
        class_2586 altar = server.method_30002().method_8321(POS);
        class_3222 op = server.connect("Op");
        op.permissionLevel = 4;
        for (class_3222 p : List.of(admin, op, server.connect("Steve"))) {
            // Neither creative mode nor permission level 4 allows breaking the altar.
            assertFalse(p.breakBlock(POS));
        }
        assertTrue(server.method_30002().method_8320(POS).method_27852(KsmpBlocks.ADMIN_CRAFTING_ALTAR));
        // The same block entity instance remains, so its contents were never reset.
        assertSame(altar, server.method_30002().method_8321(POS));
        assertEquals(3, admin.openHandler.slots.get(0).getStack().method_7947());
        // No item entities exist, so the break attempts dropped nothing.
        assertTrue(server.method_30002().getEntities().stream().noneMatch(e -> e instanceof class_1542));
        // The admin can break the stone placed above, so only the altar resists breaking.
        server.method_30002().method_8652(POS.method_10084(), class_2246.STONE.method_9564(), 3);
        assertTrue(admin.breakBlock(POS.method_10084()));
    }

    @Test
    void creativeOrLevelFourGetsAdminHandler(@TempDir Path dir) throws Exception {
        MinecraftServer server = Host.start(dir);
        assertInstanceOf(AdminCraftingAltarScreenHandler.class, altar(server).openHandler);
        class_3222 op = server.connect("Op");
        op.permissionLevel = 4;
        op.useOnBlock(POS);
        assertInstanceOf(AdminCraftingAltarScreenHandler.class, op.openHandler);
        class_3222 mod = server.connect("Mod");
        // Level 3 is one short of the admin view and gets the player handler.
        mod.permissionLevel = 3;
        mod.useOnBlock(POS);
        assertInstanceOf(PlayerCraftingAltarScreenHandler.class, mod.openHandler);
    }

    @Test
    void adminSlotsAndButtons(@TempDir Path dir) throws Exception {
        MinecraftServer server = Host.start(dir);
        class_3222 admin = altar(server);
        Host.console(server, "give Admin minecraft:stone 3");
        // Clicking 76 and then 4 moves the given stone into altar slot 4; the next pair moves the
        // diamond ore into slot 9, leaving neither in the inventory.
        admin.clickSlot(76);
        admin.clickSlot(4);
        Host.console(server, "give Admin minecraft:diamond_ore 2");
        admin.clickSlot(76);
        admin.clickSlot(9);
        assertEquals(0, count(admin, "stone") + count(admin, "diamond_ore"));
        assertEquals("Recipe saved.", click(admin, 46));
        // Saving the same inputs a second time is refused.
        assertEquals("Unable to save recipe.", click(admin, 46));
        assertEquals("Recipe removed.", click(admin, 47));
        // Removing a recipe that is already gone reports no match.
        assertEquals("No matching recipe found.", click(admin, 47));
        // Slot 45 is the output; once it has been clicked, a save attempt is refused.
        admin.clickSlot(45);
        assertEquals("Unable to save recipe.", click(admin, 46));

        List<class_1735> slots = admin.openHandler.slots;
        // Infinite mode starts off; the button shows gray dye when off and lime dye when on, and
        // its name follows the state.
        assertEquals("Infinite: OFF", name(slots.get(48)));
        assertEquals("Infinite crafting enabled.", click(admin, 48));
        assertSame(item("lime_dye"), slots.get(48).getStack().method_7909());
        assertEquals("Infinite: ON", name(slots.get(48)));
        assertEquals("Infinite crafting disabled.", click(admin, 48));
        assertSame(item("gray_dye"), slots.get(48).getStack().method_7909());

        // With an empty cursor, clicking a button does not pick up its icon, and the button keeps
        // its label.
        admin.openHandler.cursor = class_1799.field_8037;
        click(admin, 47);
        assertTrue(admin.openHandler.cursor.method_7960());
        assertEquals("Remove Recipe", name(slots.get(47)));
    }

    @Test
    void playerCraftsFromInventory(@TempDir Path dir) throws Exception {
        MinecraftServer server = Host.start(dir);
        class_3222 admin = altar(server, 3);
        class_3222 steve = player(server, "Steve");
        Host.console(server, "give Steve minecraft:stone 5");
        // The player view shows the recipe output in slot 0, where the admin sees the input.
        assertSame(item("oak_log"), steve.openHandler.slots.get(0).getStack().method_7909());
        // A double click gathers nothing from the shown outputs.
        steve.openHandler.cursor = new class_1799(item("oak_log"), 1);
        steve.openHandler.method_7593(60, 0, class_1713.PICKUP_ALL, steve);
        // The cursor still holds exactly the single log it started with.
        assertEquals(1, steve.openHandler.cursor.method_7947());
        steve.openHandler.cursor = class_1799.field_8037;
        // A successful craft reports nothing, and the log goes to the inventory, not to the
        // cursor.
        assertNull(click(steve, 0));
        assertTrue(steve.openHandler.cursor.method_7960());
        // The 5 stone given, minus the recipe's 3, leaves 2.
        assertEquals(2, count(steve, "stone"));
        assertEquals(1, count(steve, "oak_log"));
        // With 2 of the 3 needed stone, crafting is refused and both counts stay unchanged.
        assertEquals("Missing required items.", click(steve, 0));
        assertEquals(2, count(steve, "stone"));
        assertEquals(1, count(steve, "oak_log"));
        // Slot 1 shows no recipe, so clicking it does nothing and reports nothing.
        assertNull(click(steve, 1));

        Host.console(server, "give Steve minecraft:stone 3");
        // The admin turns infinite crafting on, so the next craft gives a log without taking
        // stone: stone stays at 5 and logs go from 1 to 2.
        click(admin, 48);
        click(steve, 0);
        assertEquals(5, count(steve, "stone"));
        assertEquals(2, count(steve, "oak_log"));

        // The 2 logs plus 62 make one full stack of 64; with the stone in one slot and 34 ore
        // stacks, all 36 slots are full.
        Host.console(server, "give Steve minecraft:oak_log 62");
        for (int i = 0; i < 34; i++) {
            Host.console(server, "give Steve minecraft:diamond_ore 64");
        }
        // The crafted log cannot fit, so it lands in the world as an item entity while the
        // inventory keeps 64.
        click(steve, 0);
        assertEquals(64, count(steve, "oak_log"));
        assertTrue(server.method_30002().getEntities().stream()
                .anyMatch(e -> e instanceof class_1542 i && i.method_6983().method_7909() == item("oak_log")));
    }

    @Test
    void recipesArePagedByFortyFive(@TempDir Path dir) throws Exception {
        // Recipes need 1 to 46 stone: 46 recipes fill one page of 45, and a second page holds only
        // the 46-stone recipe.
        int[] counts = new int[46];
        for (int i = 0; i < 46; i++) {
            counts[i] = i + 1;
        }
        MinecraftServer server = Host.start(dir);
        altar(server, counts);
        class_3222 steve = player(server, "Steve");
        List<class_1735> slots = steve.openHandler.slots;
        // On the first page Prev is a gray dye in slot 45 and Next is an arrow in slot 46; an
        // arrow marks a button that can be used.
        assertSame(item("gray_dye"), slots.get(45).getStack().method_7909());
        assertSame(item("arrow"), slots.get(46).getStack().method_7909());
        assertEquals("Prev Page", name(slots.get(45)));
        click(steve, 46);
        // On the last page the icons swap: Prev is the arrow and Next is gray.
        assertSame(item("arrow"), slots.get(45).getStack().method_7909());
        assertSame(item("gray_dye"), slots.get(46).getStack().method_7909());
        assertFalse(slots.get(0).getStack().method_7960());
        assertTrue(slots.get(1).getStack().method_7960());
        // Clicking Next on the last page stays on that page.
        click(steve, 46);
        assertTrue(slots.get(1).getStack().method_7960());

        Host.console(server, "give Steve minecraft:stone 45");
        // Slot 0 on page 2 needs 46 stone, so 45 fails and one more succeeds, using up all 46.
        assertEquals("Missing required items.", click(steve, 0));
        Host.console(server, "give Steve minecraft:stone 1");
        assertNull(click(steve, 0));
        assertEquals(0, count(steve, "stone"));
        // Back on page 1, slot 44 holds the 45th recipe.
        click(steve, 45);
        assertSame(item("gray_dye"), slots.get(45).getStack().method_7909());
        assertFalse(slots.get(44).getStack().method_7960());
    }

    @Test
    void altarSurvivesRestart(@TempDir Path dir) throws Exception {
        MinecraftServer server = Host.start(dir);
        class_3222 admin = altar(server, 3);
        // Slot 7 is filled after the only save, so its 2 ore persist as altar contents without
        // being part of the recipe.
        put(admin, 7, "diamond_ore", 2);
        click(admin, 48);
        server.stop();

        // Starts directly instead of through Host.start, so the config file is not reset.
        server = MinecraftServer.start(dir);
        admin = server.connect("Admin");
        // Creative mode is not set again here; level 4 is what grants the admin view.
        admin.permissionLevel = 4;
        admin.useOnBlock(POS);
        List<class_1735> slots = admin.openHandler.slots;
        assertEquals(3, slots.get(0).getStack().method_7947());
        assertEquals(2, slots.get(7).getStack().method_7947());
        assertSame(item("oak_log"), slots.get(45).getStack().method_7909());
        assertEquals("Infinite: ON", name(slots.get(48)));
        class_3222 steve = player(server, "Steve");
        Host.console(server, "give Steve minecraft:stone 3");
        click(steve, 0);
        // Infinite mode survived the restart: the 3 stone stay and one log is added.
        assertEquals(3, count(steve, "stone"));
        assertEquals(1, count(steve, "oak_log"));
    }

    @Test
    void clientShowsAltarScreens(@TempDir Path dir) throws Exception {
        MinecraftServer server = Host.start(dir);
        class_3222 admin = altar(server, 3);
        // The client is created for the player before the altar is opened again, and its screen
        // and handler are read afterward.
        class_310 adminClient = new class_310(admin);
        admin.useOnBlock(POS);
        assertInstanceOf(AdminCraftingAltarScreen.class, adminClient.screen);
        // The slot contents reach the client's handler, so the admin sees the 3 stone.
        assertEquals(3, adminClient.handler.slots.get(0).getStack().method_7947());
        class_332 context = new class_332();
        adminClient.screen.render(context);
        // Both screens draw the six-row chest texture through AdminCraftingAltarScreen.
        assertTrue(context.drawn.contains(TEXTURE));

        class_3222 steve = server.connect("Steve");
        class_310 client = new class_310(steve);
        steve.useOnBlock(POS);
        assertInstanceOf(PlayerCraftingAltarScreen.class, client.screen);
        // The player screen's slot 0 shows the recipe output.
        assertSame(item("oak_log"), client.handler.slots.get(0).getStack().method_7909());
        context = new class_332();
        client.screen.render(context);
        assertTrue(context.drawn.contains(TEXTURE));
    }
}
