/*
 * Checks the witherbone axe: who may give it and where it lands, how sneak-use switches between
 * its two stat sets, and what its hit and its mining speed do. parts reduces a stack to one line
 * that can be compared: whether component field_49630 is present, the totals of two attributes
 * from field_49636, and the enchantment levels by id path in sorted order. GOD and COMBAT are the
 * two expected lines.
 */
package ksmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import ksmp.registry.KsmpItems;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_9285;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

class WitherboneAxeTest {
    /**
     * Both lines keep silk_touch 1 and the first total 13.0, so the modes differ only in the
     * second total and the sharpness level.
     */
    static final String GOD = "true 13.0 -3.0 {sharpness=10, silk_touch=1}";
    static final String COMBAT = "true 13.0 -2.4 {sharpness=5, silk_touch=1}";

    static String parts(class_1799 s) {
        // m is read with a null default and then used without a check, so parts needs a stack that
        // carries field_49636.
        class_9285 m = s.method_58695(class_9334.field_49636, null);
        Map<String, Integer> e = new TreeMap<>();
        s.method_58695(class_9334.field_49633, class_9304.field_49385).levels()
                .forEach((k, v) -> e.put(((class_6880.class_6883<?>) k).id().path(), v));
        // %.1f prints one decimal, so a total of 13 appears as 13.0 to match GOD and COMBAT.
        return String.format("%s %.1f %.1f %s", s.method_58695(class_9334.field_49630, null) != null,
                m.total(class_5134.field_23721), m.total(class_5134.field_23723), e);
    }

    static class_1799 held(class_3222 p) {
        return p.method_6047();
    }

    @Test
    void adminGiveCommand(@TempDir Path dir) throws Exception {
        MinecraftServer server = Host.start(dir);
        class_3222 alex = server.connect("Alex");
        alex.permissionLevel = 2;
        // The console's give puts the axe in the held slot with the GOD line.
        assertEquals(List.of("Gave Witherbone Axe to Alex"), Host.console(server, "ksmp give witherbone_axe Alex"));
        assertTrue(held(alex).method_31574(KsmpItems.WITHERBONE_AXE));
        assertEquals(GOD, parts(held(alex)));
        // Even at permissionLevel 2, Alex running the same command is refused, and slot 1 stays
        // empty, so nothing was added.
        assertEquals(List.of("Admin item only"), Host.run(alex, "ksmp give witherbone_axe Alex"));
        assertTrue(alex.method_31548().method_5438(1).method_7960());
        assertEquals(List.of("No player was found"), Host.console(server, "ksmp give witherbone_axe Nobody"));

        // All 36 slots are filled with field_8687 stacks, so the next give leaves an item entity
        // holding the axe within squared distance 4 of Alex.
        for (int i = 0; i < 36; i++) {
            alex.method_31548().method_5447(i, new class_1799(class_1802.field_8687));
        }
        Host.console(server, "ksmp give witherbone_axe Alex");
        assertTrue(alex.method_73183().getEntities().stream().anyMatch(en -> en instanceof class_1542 item
                && item.method_6983().method_31574(KsmpItems.WITHERBONE_AXE) && en.method_5858(alex) < 4));
    }

    @Test
    void vanillaGiveGuard(@TempDir Path dir) throws Exception {
        MinecraftServer server = Host.start(dir);
        class_3222 alex = server.connect("Alex");
        alex.permissionLevel = 2;
        // Vanilla give still works from Alex for other items. For the axe it is refused both with
        // and without a count, and only the console's give reaches slot 1.
        assertEquals(List.of("Gave 3 [minecraft:emerald] to Alex"), Host.run(alex, "give Alex minecraft:emerald 3"));
        assertEquals(List.of("Admin item only"), Host.run(alex, "give Alex ksmp:witherbone_axe"));
        assertEquals(List.of("Admin item only"), Host.run(alex, "give Alex ksmp:witherbone_axe 1"));
        assertTrue(alex.method_31548().method_5438(1).method_7960());
        assertEquals(List.of("Gave 1 [ksmp:witherbone_axe] to Alex"), Host.console(server, "give Alex ksmp:witherbone_axe 1"));
        // The GOD line is checked one tick after the vanilla give, on slot 1.
        server.tick();
        assertEquals(GOD, parts(alex.method_31548().method_5438(1)));
    }

    @Test
    void sneakUseTogglesModeAndComponents(@TempDir Path dir) throws Exception {
        MinecraftServer server = Host.start(dir);
        class_3222 alex = server.connect("Alex");
        Host.console(server, "ksmp give witherbone_axe Alex");
        // Using the axe and using it on a log without sneaking post nothing and keep GOD.
        alex.useItem(class_1268.MAIN_HAND);
        class_2338 pos = new class_2338(0, 60, 0);
        alex.method_73183().method_8652(pos, class_2246.OAK_LOG.method_9564(), 3);
        alex.useOnBlock(pos);
        assertEquals(List.of(), alex.actionBar);
        assertEquals(GOD, parts(held(alex)));

        // Sneak-use switches to COMBAT, and a tick does not undo it. Sneak-use on the block
        // switches back, and each switch posts its Mode line in order.
        alex.sneaking = true;
        alex.useItem(class_1268.MAIN_HAND);
        assertEquals(COMBAT, parts(held(alex)));
        server.tick();
        assertEquals(COMBAT, parts(held(alex)));
        alex.useOnBlock(pos);
        assertEquals(GOD, parts(held(alex)));
        assertEquals(List.of("Mode: COMBAT", "Mode: GOD"), alex.actionBar);
    }

    @Test
    void hitWithersAndIgnites(@TempDir Path dir) throws Exception {
        MinecraftServer server = Host.start(dir);
        class_3222 alex = server.connect("Alex");
        Host.console(server, "ksmp give witherbone_axe Alex");
        class_1642 zombie = class_1299.field_6051.method_5883(alex.method_73183(), class_3730.field_16467);
        alex.method_73183().method_8649(zombie);
        assertTrue(alex.attack(zombie));
        assertEquals(1, zombie.getEffect(class_1294.field_5920).getAmplifier());
        assertEquals(100, zombie.getEffect(class_1294.field_5920).getDuration());
        // One hit gives effect field_5920 at amplifier 1 for 100 ticks, and getFireTicks reads 80.
        assertEquals(80, zombie.getFireTicks());
    }

    @Test
    void miningSpeedOnLogsInGodModeOnly(@TempDir Path dir) throws Exception {
        MinecraftServer server = Host.start(dir);
        class_3222 alex = server.connect("Alex");
        Host.console(server, "ksmp give witherbone_axe Alex");
        class_1799 axe = held(alex);
        // In GOD, method_58404 gives 50 on a log and 1 on stone. The stack was read before the
        // sneak-use, yet afterwards it gives 1 on a log, so the speed follows the current state of
        // that same stack.
        assertEquals(50f, axe.method_7909().method_58404(axe, class_2246.OAK_LOG.method_9564()));
        assertEquals(1f, axe.method_7909().method_58404(axe, class_2246.STONE.method_9564()));
        alex.sneaking = true;
        alex.useItem(class_1268.MAIN_HAND);
        assertEquals(1f, axe.method_7909().method_58404(axe, class_2246.OAK_LOG.method_9564()));
    }
}
