/*
 * Holds the state of one admin crafting altar: 45 input slots and one output slot, exposed
 * together as a 46-slot inventory, plus a list of AltarRecipe entries and an infinite-crafting
 * flag. An admin fills the inputs and output, then addRecipeFromAdmin or removeRecipeFromAdmin
 * turns the non-empty stacks into a recipe to store or drop. Mutating methods end in
 * markDirtyAndSync so the change is saved and a block update is sent. createMenu picks the admin
 * or player handler per player. All state round-trips through method_11007 and method_11014 under
 * fixed keys.
 */
package ksmp.block.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ksmp.crafting.AltarNbtUtil;
import ksmp.crafting.AltarRecipe;
import ksmp.registry.KsmpBlockEntities;
import ksmp.screen.AdminCraftingAltarScreenHandler;
import ksmp.screen.PlayerCraftingAltarScreenHandler;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_12087;
import net.minecraft.class_12094;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public class AdminCraftingAltarBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory<class_2338>, class_1278 {
    /**
     * Inventory indices 0 to 44 are the inputs, and index 45 (INPUT_SLOTS itself) is the output.
     */
    public static final int INPUT_SLOTS = 45;
    private static final String INPUTS_KEY = "AdminInputs";
    private static final String OUTPUT_KEY = "AdminOutput";
    private static final String RECIPES_KEY = "Recipes";
    private static final String INFINITE_KEY = "InfiniteCrafting";

    /**
     * Fixed-size list that starts filled with field_8037. Slots are replaced with set, and the
     * size stays at 45.
     */
    private final class_2371<class_1799> adminInputs = class_2371.method_10213(INPUT_SLOTS, class_1799.field_8037);
    private class_1799 adminOutput = class_1799.field_8037;
    private final List<AltarRecipe> recipes = new ArrayList<>();
    private boolean infiniteCrafting = false;

    public AdminCraftingAltarBlockEntity(class_2338 pos, class_2680 state) {
        super(KsmpBlockEntities.ADMIN_CRAFTING_ALTAR, pos, state);
    }

    /**
     * Read-only view: callers see later additions but cannot change the list through it.
     */
    public List<AltarRecipe> getRecipes() {
        return Collections.unmodifiableList(recipes);
    }

    public boolean isInfiniteCrafting() {
        return infiniteCrafting;
    }

    public void toggleInfiniteCrafting() {
        infiniteCrafting = !infiniteCrafting;
        markDirtyAndSync();
    }

    /**
     * Returns false if every input slot is empty, if the output is empty, or if a stored recipe
     * already matches the new one. So duplicates as judged by matches are never stored twice.
     */
    public boolean addRecipeFromAdmin() {
        List<class_1799> inputs = collectInputs();
        if (inputs.isEmpty() || adminOutput.method_7960()) {
            return false;
        }
        AltarRecipe recipe = AltarRecipe.fromStacks(inputs, adminOutput);
        for (AltarRecipe existing : recipes) {
            if (existing.matches(recipe)) {
                return false;
            }
        }
        recipes.add(recipe);
        markDirtyAndSync();
        return true;
    }

    public boolean removeRecipeFromAdmin() {
        List<class_1799> inputs = collectInputs();
        if (inputs.isEmpty() || adminOutput.method_7960()) {
            return false;
        }
        AltarRecipe target = AltarRecipe.fromStacks(inputs, adminOutput);
        // removeIf drops every stored recipe matching target. Sync happens only when at least one
        // was removed, and false means the list is untouched.
        boolean removed = recipes.removeIf(r -> r.matches(target));
        if (removed) {
            markDirtyAndSync();
        }
        return removed;
    }

    /**
     * Returns the live list, so writing to it directly bypasses markDirtyAndSync.
     */
    public class_2371<class_1799> getAdminInputs() {
        return adminInputs;
    }

    public class_1799 getAdminOutput() {
        return adminOutput;
    }

    public void setAdminOutput(class_1799 stack) {
        this.adminOutput = stack;
        markDirtyAndSync();
    }

    /**
     * Empty slots are skipped and slot order is kept. Stacks in slots 0 and 44 give the same
     * two-element list as the same stacks in slots 3 and 4.
     */
    private List<class_1799> collectInputs() {
        List<class_1799> inputs = new ArrayList<>();
        for (class_1799 stack : adminInputs) {
            if (!stack.method_7960()) {
                inputs.add(stack.method_7972());
            }
        }
        return inputs;
    }

    /**
     * Passes the unchanged state as both old and new with flags 3, which sends an update without
     * altering the block. This is skipped while no world is attached.
     */
    private void markDirtyAndSync() {
        method_5431();
        if (field_11863 != null) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    // ExtendedScreenHandlerFactory
    @Override
    public class_2561 method_5476() {
        return class_2561.method_43470("Admin Crafting Altar");
    }

    @Override
    public class_2338 getScreenOpeningData(class_3222 player) {
        return field_11867;
    }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        if (isAdmin(player)) {
            return new AdminCraftingAltarScreenHandler(syncId, playerInventory, this);
        } else {
            return new PlayerCraftingAltarScreenHandler(syncId, playerInventory, this);
        }
    }

    /**
     * A null player gives false, and method_68878 being true grants access at once. Otherwise the
     * player must hold the permission built from level 4.
     */
    public boolean isAdmin(class_1657 player) {
        if (player == null) return false;
        if (player.method_68878()) return true;
        return player.method_75004().hasPermission(new class_12087.class_12089(class_12094.method_75027(4)));
    }

    // Inventory methods
    @Override
    public int method_5439() {
        // 45 inputs plus the single output gives 46.
        return INPUT_SLOTS + 1;
    }

    @Override
    public boolean method_5442() {
        for (class_1799 stack : adminInputs) {
            if (!stack.method_7960()) return false;
        }
        return adminOutput.method_7960();
    }

    @Override
    public class_1799 method_5438(int slot) {
        // Indices below 0 or at least 46 read as empty, and the same bound guards the other slot
        // methods.
        if (slot < 0 || slot >= method_5439()) return class_1799.field_8037;
        if (slot < INPUT_SLOTS) {
            return adminInputs.get(slot);
        }
        return adminOutput;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        if (slot < 0 || slot >= method_5439()) return class_1799.field_8037;
        class_1799 result;
        if (slot < INPUT_SLOTS) {
            // method_7971 splits from the stored stack in place, so the slot keeps the remainder.
            // Sync runs only if something was actually taken.
            result = adminInputs.get(slot).method_7971(amount);
        } else {
            result = adminOutput.method_7971(amount);
        }
        if (!result.method_7960()) {
            markDirtyAndSync();
        }
        return result;
    }

    @Override
    public class_1799 method_5441(int slot) {
        if (slot < 0 || slot >= method_5439()) return class_1799.field_8037;
        class_1799 result;
        if (slot < INPUT_SLOTS) {
            result = adminInputs.get(slot);
            adminInputs.set(slot, class_1799.field_8037);
        } else {
            result = adminOutput;
            adminOutput = class_1799.field_8037;
        }
        // Syncs even when the slot was already empty.
        markDirtyAndSync();
        return result;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot < 0 || slot >= method_5439()) return;
        if (slot < INPUT_SLOTS) {
            adminInputs.set(slot, stack);
        } else {
            adminOutput = stack;
        }
        markDirtyAndSync();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        if (field_11863 == null || field_11863.method_8321(field_11867) != this) {
            return false;
        }
        return player.method_5649(field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.5, field_11867.method_10260() + 0.5) <= 64.0;
    }

    @Override
    public void method_5448() {
        // Clears only the items; the recipe list and the infinite flag are kept.
        for (int i = 0; i < INPUT_SLOTS; i++) {
            adminInputs.set(i, class_1799.field_8037);
        }
        adminOutput = class_1799.field_8037;
        markDirtyAndSync();
    }

    @Override
    public int[] method_5494(class_2350 side) {
        return new int[0]; // No automation
    }

    @Override
    public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 dir) {
        // Together with the empty slot array from method_5494, refusing every insert and extract
        // keeps all side access out.
        return false;
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
        return false;
    }

    @Override
    protected void method_11014(class_11368 view) {
        super.method_11014(view);
        // Inputs are reset first so that slots absent from the saved list end up empty instead of
        // keeping old stacks. A list longer than 45 entries is cut at 45.
        for (int i = 0; i < INPUT_SLOTS; i++) {
            adminInputs.set(i, class_1799.field_8037);
        }
        view.method_71435(INPUTS_KEY, class_2487.field_25128).ifPresent(list -> {
            int slot = 0;
            for (class_2487 entry : list) {
                if (slot >= INPUT_SLOTS) break;
                adminInputs.set(slot, AltarNbtUtil.readStack(entry));
                slot++;
            }
        });
        // A missing output entry loads as empty.
        this.adminOutput = view.method_71426(OUTPUT_KEY, class_2487.field_25128).map(AltarNbtUtil::readStack).orElse(class_1799.field_8037);
        // Clearing first keeps a reload from duplicating recipes. Entries for which fromNbt
        // returns null are dropped silently.
        recipes.clear();
        view.method_71435(RECIPES_KEY, class_2487.field_25128).ifPresent(list -> {
            for (class_2487 entry : list) {
                AltarRecipe recipe = AltarRecipe.fromNbt(entry);
                if (recipe != null) {
                    recipes.add(recipe);
                }
            }
        });
        // A missing flag loads as false.
        this.infiniteCrafting = view.method_71433(INFINITE_KEY, false);
    }

    @Override
    protected void method_11007(class_11372 view) {
        super.method_11007(view);
        class_11372.class_11373<class_2487> inputs = view.method_71467(INPUTS_KEY, class_2487.field_25128);
        // All 45 slots are written, empty ones included, so list position maps straight back to
        // slot index on read.
        for (int i = 0; i < INPUT_SLOTS; i++) {
            class_2487 entry = AltarNbtUtil.writeStack(adminInputs.get(i));
            inputs.method_71484(entry);
        }
        view.method_71468(OUTPUT_KEY, class_2487.field_25128, AltarNbtUtil.writeStack(adminOutput));
        class_11372.class_11373<class_2487> recipeList = view.method_71467(RECIPES_KEY, class_2487.field_25128);
        for (AltarRecipe recipe : recipes) {
            recipeList.method_71484(recipe.toNbt());
        }
        view.method_71472(INFINITE_KEY, infiniteCrafting);
    }

    @Override
    public class_2622 method_38235() {
        // The sync packet is built from this entity, and method_16887 supplies its tag from
        // method_38244.
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) {
        return method_38244(registries);
    }
}
