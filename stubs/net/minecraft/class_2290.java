// Stand-in for the game's class_2290 (ItemStackArgument).
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public record class_2290(class_1792 item) {
    public class_1799 method_9781(int amount, boolean checkOverstack) throws CommandSyntaxException {
        if (checkOverstack && amount > item.getMaxCount()) {
            throw new CommandSyntaxException("Can't give more than " + item.getMaxCount() + " of " + item);
        }
        // The stack gets no components, which the game's argument copies onto it.
        return new class_1799(item, amount);
    }
}
