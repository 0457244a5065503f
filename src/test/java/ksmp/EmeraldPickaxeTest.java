/*
 * Checks the emerald pickaxe on a test server: mode cycling, the effect it gives while held, and
 * how much each mode breaks. player starts a fresh server with the pickaxe in hotbar slot 0,
 * already set to the wanted mode. fill and count work over inclusive boxes, and drops counts item
 * entities in the world.
 */
package ksmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.List;

import ksmp.item.EmeraldPickaxeItem;
import ksmp.item.EmeraldPickaxeMode;
import ksmp.registry.KsmpItems;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1294;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

class EmeraldPickaxeTest {
    static final class_2248 STONE = class_2246.STONE, ORE = class_2246.DIAMOND_ORE;
    static final class_2338 O = new class_2338(0, 64, 0);

    static class_3222 player(Path dir, EmeraldPickaxeMode mode) throws Exception {
        class_3222 p = Host.start(dir).connect("Miner");
        p.method_31548().method_5447(0, KsmpItems.EMERALD_PICKAXE.method_7854());
        EmeraldPickaxeItem.setMode(p.method_6047(), mode);
        return p;
    }

    static void fill(class_3218 w, class_2248 b, int x0, int y0, int z0, int x1, int y1, int z1) {
        // Bounds are inclusive on every axis, so a box from 0 to 2 covers three blocks.
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++)
            w.method_8501(new class_2338(x, y, z), b.method_9564());
    }

    static int count(class_3218 w, class_2248 b, int x0, int y0, int z0, int x1, int y1, int z1) {
        int n = 0;
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++)
            if (w.method_8320(new class_2338(x, y, z)).method_27852(b)) n++;
        return n;
    }

    static long drops(class_3218 w) {
        return w.getEntities().stream().filter(e -> e instanceof class_1542).count();
    }

    static int fortune(class_1799 s) {
        // Looks up fortune by id in the registry and reads its level from the stack's enchantment
        // component.
        return s.method_58695(class_9334.field_49633, class_9304.field_49385)
                .getLevel(class_7923.ENCHANTMENT.method_10223(class_2960.method_60655("minecraft", "fortune")).get());
    }

    @Test
    void newPickaxeIsFortuneTenUnbreakableAndSneakUseCyclesModes(@TempDir Path dir) throws Exception {
        class_3222 p = player(dir, EmeraldPickaxeMode.FORTUNE);
        class_1799 s = p.method_6047();
        assertEquals(EmeraldPickaxeMode.FORTUNE, EmeraldPickaxeItem.getMode(s));
        assertEquals(10, fortune(s));
        assertNotNull(s.method_58695(class_9334.field_49630, null));
        for (class_2248 b : List.of(STONE, ORE, class_2246.BEDROCK))
            assertEquals(60.0f, s.method_7909().method_58404(s, b.method_9564()));
        // Without sneaking, use passes and leaves the mode and the action bar untouched.
        assertEquals(class_1269.field_5811, p.useItem(class_1268.MAIN_HAND));
        p.sneaking = true;
        p.useItem(class_1268.MAIN_HAND);
        // While sneaking, both using the item and using it on a block advance the mode from
        // FORTUNE to VEIN to STRIP to FORTUNE, and the fortune level stays 10 throughout.
        p.useOnBlock(O);
        assertEquals(EmeraldPickaxeMode.STRIP, EmeraldPickaxeItem.getMode(s));
        assertEquals(10, fortune(s));
        p.useItem(class_1268.MAIN_HAND);
        assertEquals(List.of("Mode: VEIN", "Mode: STRIP", "Mode: FORTUNE"), p.actionBar);
        // Writes an unrecognized mode name into the stack's custom data; the next sneaking use
        // still lands on VEIN.
        class_9279.method_57452(class_9334.field_49628, s, n -> n.method_10582("ksmp_emerald_pickaxe_mode", "DRILL"));
        p.useItem(class_1268.MAIN_HAND);
        assertEquals("Mode: VEIN", p.actionBar.get(3));
    }

    @Test
    void heroOfTheVillageOnlyWhileInMainHand(@TempDir Path dir) throws Exception {
        class_3222 p = player(dir, EmeraldPickaxeMode.FORTUNE);
        p.method_31548().selectedSlot = 1;
        p.server.tick();
        // With slot 1 selected, the pickaxe is off the main hand and no effect is applied.
        assertNull(p.getEffect(class_1294.field_18980));
        p.method_31548().selectedSlot = 0;
        p.server.tick(3);
        // Three ticks with the pickaxe held give amplifier 5 and a duration of 220.
        assertEquals(5, p.getEffect(class_1294.field_18980).getAmplifier());
        assertEquals(220, p.getEffect(class_1294.field_18980).getDuration());
    }

    @Test
    void veinBreaksConnectedSameOreUpTo64WithDrops(@TempDir Path dir) throws Exception {
        class_3222 p = player(dir, EmeraldPickaxeMode.VEIN);
        class_3218 w = p.method_51469();
        // Three ore lie in a row at y 64; the ore at (3,65,0) touches them only diagonally, and
        // the ore at (0,62,0) is cut off by stone at y 63.
        fill(w, ORE, 0, 64, 0, 2, 64, 0);
        w.method_8501(new class_2338(3, 65, 0), ORE.method_9564());
        fill(w, STONE, 0, 63, 0, 1, 63, 0);
        w.method_8501(new class_2338(0, 62, 0), ORE.method_9564());
        p.breakBlock(O);
        assertEquals(0, count(w, ORE, 0, 64, 0, 2, 64, 0));
        // One drop for each of the three face-connected ore; the diagonal ore and the walled-off
        // ore remain.
        assertEquals(3, drops(w));
        assertEquals(2, count(w, ORE, 0, 62, 0, 3, 65, 0));
        // Breaking stone in VEIN mode spreads to neither the next stone nor the ore below it.
        p.breakBlock(new class_2338(0, 63, 0));
        assertEquals(2, count(w, ORE, 0, 62, 0, 3, 65, 0));
        assertEquals(1, count(w, STONE, 1, 63, 0, 1, 63, 0));
        fill(w, ORE, 10, 10, 10, 14, 14, 14);
        p.breakBlock(new class_2338(12, 12, 12));
        // A 5x5x5 cube holds 125 ore; breaking the centre removes the block hit plus 64 more, 65
        // in all, leaving 60.
        assertEquals(125 - 65, count(w, ORE, 10, 10, 10, 14, 14, 14));
    }

    @Test
    void stripClearsThreeByThreeTwelveAheadSkippingBedrock(@TempDir Path dir) throws Exception {
        class_3222 p = player(dir, EmeraldPickaxeMode.STRIP);
        class_3218 w = p.method_51469();
        // The slab spans x 0 to 14, y 63 to 65 and z -2 to 2, so it holds 15*3*5 = 225 stone;
        // bedrock then replaces one of them at (5,64,1).
        fill(w, STONE, 0, 63, -2, 14, 65, 2);
        w.method_8501(new class_2338(5, 64, 1), class_2246.BEDROCK.method_9564());
        // Yaw 270 faces +x from x -1.5, so the strip covers x 1 to 12 beyond the broken block at x
        // 0, centred on y 64 and z 0.
        p.method_5808(-1.5, 64, 0.5, 270, 0);
        p.breakBlock(O);
        assertEquals(0, count(w, STONE, 1, 63, -1, 12, 65, 1));
        assertEquals(1, count(w, class_2246.BEDROCK, 1, 63, -1, 12, 65, 1));
        // The strip is 12*3*3 = 108 blocks, less the bedrock, so 107 are cleared; the 2 subtracted
        // besides are the broken block and the stone that the bedrock replaced.
        assertEquals(225 - 2 - 107, count(w, STONE, 0, 63, -2, 14, 65, 2));
        // The 108 drops are the 107 strip blocks plus the broken block; the bedrock gives none.
        assertEquals(108, drops(w));
        fill(w, STONE, -2, 63, -20, 2, 65, -1);
        // Yaw 180 faces -z, so the strip covers z -13 to -2 beyond the block at z -1.
        p.method_5808(0.5, 64, 1.5, 180, 0);
        p.breakBlock(new class_2338(0, 64, -1));
        assertEquals(0, count(w, STONE, -1, 63, -13, 1, 65, -2));
        // The 5*3*20 = 300 stone lose the broken block and the 108 strip blocks.
        assertEquals(300 - 1 - 108, count(w, STONE, -2, 63, -20, 2, 65, -1));
    }

    @Test
    void fortuneBreaksNothingMore(@TempDir Path dir) throws Exception {
        class_3222 p = player(dir, EmeraldPickaxeMode.FORTUNE);
        class_3218 w = p.method_51469();
        fill(w, ORE, 0, 64, 0, 0, 64, 4);
        p.breakBlock(O);
        // FORTUNE mode removes only the block hit, so 4 of the 5 ore remain.
        assertEquals(4, count(w, ORE, 0, 64, 0, 0, 64, 4));
    }
}
