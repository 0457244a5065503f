/*
 * Holds an altar recipe as an ordered list of ingredients plus an output item id and count, built
 * either from raw stacks or from NBT. fromStacks folds input stacks into one ingredient per item
 * id, in first-seen order. matches compares two recipes position by position, so whether two
 * recipes are equal depends on that order. matchesStacks applies the same fold to candidate stacks
 * before comparing. toNbt and fromNbt store the inputs as a list of ingredient compounds beside an
 * output compound.
 */
package ksmp.crafting;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class AltarRecipe {
    private static final String INPUTS_KEY = "inputs";
    private static final String OUTPUT_KEY = "output";

    private final List<AltarIngredient> inputs;
    private final class_2960 outputId;
    private final int outputCount;

    /**
     * The inputs list is stored as passed, not copied. Output counts below 1 become 1.
     */
    public AltarRecipe(List<AltarIngredient> inputs, class_2960 outputId, int outputCount) {
        this.inputs = inputs;
        this.outputId = outputId;
        this.outputCount = Math.max(1, outputCount);
    }

    public static AltarRecipe fromStacks(List<class_1799> inputStacks, class_1799 output) {
        // LinkedHashMap keeps item ids in first-seen order, which matches relies on. For example,
        // stacks of 2 dirt, 1 stone and 3 dirt give the ingredients dirt 5, then stone 1.
        Map<class_2960, Integer> counts = new LinkedHashMap<>();
        for (class_1799 stack : inputStacks) {
            if (stack == null || stack.method_7960()) {
                continue;
            }
            class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
            counts.merge(id, stack.method_7947(), Integer::sum);
        }
        List<AltarIngredient> ingredients = new ArrayList<>();
        for (Map.Entry<class_2960, Integer> entry : counts.entrySet()) {
            ingredients.add(new AltarIngredient(entry.getKey(), entry.getValue()));
        }
        // The output stack's own count becomes the recipe's output count.
        class_2960 outputId = class_7923.field_41178.method_10221(output.method_7909());
        return new AltarRecipe(ingredients, outputId, output.method_7947());
    }

    public List<AltarIngredient> getInputs() {
        return inputs;
    }

    public class_1799 createOutputStack() {
        return new class_1799(class_7923.field_41178.method_63535(outputId), outputCount);
    }

    /**
     * Returns false for a null or empty output, or one whose item or count differs, before any
     * recipe is built from the candidate stacks.
     */
    public boolean matchesStacks(List<class_1799> inputStacks, class_1799 output) {
        if (output == null || output.method_7960()) {
            return false;
        }
        class_2960 outId = class_7923.field_41178.method_10221(output.method_7909());
        if (!outputId.equals(outId) || output.method_7947() != outputCount) {
            return false;
        }
        // Rebuilding through fromStacks merges split stacks of the same item, so 32 plus 32 iron
        // compares equal to a stored ingredient of 64. The candidate stacks must still yield the
        // ingredients in the stored order.
        AltarRecipe other = AltarRecipe.fromStacks(inputStacks, output);
        return matches(other);
    }

    public boolean matches(AltarRecipe other) {
        if (!outputId.equals(other.outputId) || outputCount != other.outputCount) {
            return false;
        }
        if (inputs.size() != other.inputs.size()) {
            return false;
        }
        // The comparison is order-sensitive: the same ingredients listed in a different order do
        // not match.
        for (int i = 0; i < inputs.size(); i++) {
            AltarIngredient a = inputs.get(i);
            AltarIngredient b = other.inputs.get(i);
            if (!a.getItemId().equals(b.getItemId()) || a.getCount() != b.getCount()) {
                return false;
            }
        }
        return true;
    }

    public class_2487 toNbt() {
        class_2487 nbt = new class_2487();
        class_2499 list = new class_2499();
        for (AltarIngredient ingredient : inputs) {
            list.add(ingredient.toNbt());
        }
        nbt.method_10566(INPUTS_KEY, list);
        class_2487 output = new class_2487();
        // The output compound uses the same "id" and "count" keys as an ingredient compound.
        output.method_10582("id", outputId.toString());
        output.method_10569("count", outputCount);
        nbt.method_10566(OUTPUT_KEY, output);
        return nbt;
    }

    public static AltarRecipe fromNbt(class_2487 nbt) {
        if (nbt == null) {
            return null;
        }
        // Only compound entries are read. Other entries, and ingredients whose id fails to parse,
        // are skipped rather than failing the whole recipe.
        class_2499 list = nbt.method_68569(INPUTS_KEY);
        List<AltarIngredient> ingredients = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof class_2487 compound) {
                AltarIngredient ingredient = AltarIngredient.fromNbt(compound);
                if (ingredient != null) {
                    ingredients.add(ingredient);
                }
            }
        }
        class_2487 output = nbt.method_68568(OUTPUT_KEY);
        class_2960 id = class_2960.method_12829(output.method_68564("id", ""));
        int count = output.method_68083("count", 1);
        // A recipe whose output id cannot be parsed yields null, even when its inputs were read.
        if (id == null) {
            return null;
        }
        return new AltarRecipe(ingredients, id, count);
    }
}
