// Stand-in for brigadier's CommandDispatcher: a command tree parsed one space-separated token at a time.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true);

    public CommandNode<S> getRoot() {
        return root;
    }

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Parses and runs; a node whose requirement fails is treated as absent. */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        CommandNode<S> node = root;
        // Input is split on runs of spaces and each token must match one node, so unlike
        // brigadier, which reads arguments with a StringReader, no argument here can hold a space
        // as a quoted or greedy string does.
        for (String token : input.trim().split(" +")) {
            CommandNode<S> next = null;
            for (CommandNode<S> child : node.getChildren()) {
                if (child.getType() == null && child.getName().equals(token) && child.canUse(source)) {
                    next = child;
                }
            }
            for (CommandNode<S> child : node.getChildren()) {
                if (next == null && child.getType() != null && child.canUse(source)) {
                    try {
                        context.withArgument(child.getName(), child.getType().parse(token));
                        next = child;
                    } catch (CommandSyntaxException ignored) {
                    }
                }
            }
            if (next == null) {
                throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            }
            node = next;
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(context);
    }
}
