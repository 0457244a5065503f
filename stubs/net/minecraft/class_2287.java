// Stand-in for the game's class_2287 (ItemStackArgumentType): an item id.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2287 implements ArgumentType<class_2290> {
    public class_2290 parse(String token) throws CommandSyntaxException {
        // Only a bare id is read; component syntax in brackets is not parsed.
        class_2960 id = class_2960.method_12829(token);
        if (id == null || class_7923.field_41178.method_10223(id).isEmpty()) {
            throw new CommandSyntaxException("Unknown item '" + token + "'");
        }
        return new class_2290(class_7923.field_41178.method_63535(id));
    }

    public static <S> class_2290 method_9777(CommandContext<S> ctx, String name) {
        return ctx.getArgument(name, class_2290.class);
    }
}
