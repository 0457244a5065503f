// Stand-in for the game's class_2170 (CommandManager), with the vanilla /give, /tp and /teleport.
package net.minecraft;

import java.util.function.Function;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170() {
        dispatcher.register(method_9247("give").requires(class_2170::isOp)
                .then(method_9244("targets", class_2186.method_9305())
                        .then(method_9244("item", new class_2287()).executes(ctx -> give(ctx, 1))
                                .then(method_9244("count", number(Integer::valueOf))
                                        .executes(ctx -> give(ctx, ctx.getArgument("count", Integer.class)))))));
        for (String name : new String[]{"tp", "teleport"}) {
            Command<class_2168> toPosition = ctx -> teleport(ctx, ctx.getArgument("x", Double.class), ctx.getArgument("y", Double.class), ctx.getArgument("z", Double.class));
            Command<class_2168> toPlayer = ctx -> {
                class_3222 destination = class_2186.method_9315(ctx, "destination");
                return teleport(ctx, destination.method_23317(), destination.method_23318(), destination.method_23321());
            };
            // Coordinates parse only as plain absolute numbers; the game's relative ~ and ^ forms
            // are not accepted.
            dispatcher.register(method_9247(name).requires(class_2170::isOp)
                    .then(method_9244("x", number(Double::valueOf)).then(method_9244("y", number(Double::valueOf))
                            .then(method_9244("z", number(Double::valueOf)).executes(toPosition))))
                    .then(method_9244("destination", class_2186.method_9305()).executes(toPlayer)));
        }
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    public CommandDispatcher<class_2168> method_9235() {
        return dispatcher;
    }

    private static boolean isOp(class_2168 source) {
        return source.method_75037().hasPermission(new class_12087.class_12089(class_12094.GAMEMASTERS));
    }

    /**
     * Accepts any value the parser takes, so /give allows counts of zero or below, while the
     * game's /give requires at least 1.
     */
    private static <T> ArgumentType<T> number(Function<String, T> parser) {
        return token -> {
            try {
                return parser.apply(token);
            } catch (NumberFormatException e) {
                throw new CommandSyntaxException("Expected a number: " + token);
            }
        };
    }

    private static int give(CommandContext<class_2168> ctx, int count) throws CommandSyntaxException {
        class_3222 target = class_2186.method_9315(ctx, "targets");
        // Passing true rejects any count above one stack's maximum, where the game's /give accepts
        // up to 100 stacks' worth.
        class_1799 stack = class_2287.method_9777(ctx, "item").method_9781(count, true);
        class_1792 item = stack.method_7909();
        if (!target.method_31548().method_7394(stack)) {
            target.method_7328(stack, false);
        }
        ctx.getSource().method_9226(() -> class_2561.method_43470("Gave " + count + " [" + item + "] to " + target.method_5477().getString()), true);
        return 1;
    }

    private static int teleport(CommandContext<class_2168> ctx, double x, double y, double z) throws CommandSyntaxException {
        // Only a player source can be moved, while the game's /tp moves any entity that runs it.
        if (!(ctx.getSource().method_9228() instanceof class_3222 player)) {
            throw new CommandSyntaxException("Only a player can be teleported");
        }
        player.method_5808(x, y, z, player.method_36454(), player.method_36455());
        ctx.getSource().method_9226(() -> class_2561.method_43470("Teleported " + player.method_5477().getString() + " to " + x + ", " + y + ", " + z), true);
        return 1;
    }

    public enum class_5364 {
        ALL, DEDICATED, INTEGRATED
    }
}
