/*
 * Limits the Witherbone Axe to sources with permission level 4, through two routes. addTo attaches
 * a give witherbone_axe subcommand that hands a target player an axe set to GOD mode.
 * installGiveGuard needs the server's fully built command tree. It replaces the executors of the
 * vanilla give item and give item count nodes with wrappers that refuse the axe to lower levels
 * and otherwise run the original executor.
 */
package ksmp.command;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.lang.reflect.Field;

import ksmp.KsmpMod;
import ksmp.item.WitherboneAxeItem;
import ksmp.item.WitherboneAxeMode;
import ksmp.registry.KsmpItems;

import net.minecraft.class_12087;
import net.minecraft.class_12094;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2287;
import net.minecraft.class_2290;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class AdminGiveCommand {
    private AdminGiveCommand() {
    }

    public static void addTo(LiteralArgumentBuilder<class_2168> root) {
        root.then(class_2170.method_9247("give")
                .then(class_2170.method_9247("witherbone_axe")
                        .then(class_2170.method_9244("player", class_2186.method_9305())
                                .executes(ctx -> giveWitherboneAxe(ctx.getSource(), class_2186.method_9315(ctx, "player"))))));
    }

    /**
     * Walks the nodes give, targets, item and count by name; a missing node ends the walk
     * silently, and that path stays unguarded.
     */
    public static void installGiveGuard(MinecraftServer server) {
        CommandDispatcher<class_2168> dispatcher = server.method_3734().method_9235();
        CommandNode<class_2168> giveNode = dispatcher.getRoot().getChild("give");
        if (giveNode == null) {
            return;
        }
        CommandNode<class_2168> targetsNode = giveNode.getChild("targets");
        if (targetsNode == null) {
            return;
        }
        CommandNode<class_2168> itemNode = targetsNode.getChild("item");
        if (itemNode != null) {
            wrapGiveCommand(itemNode);
        }
        CommandNode<class_2168> countNode = itemNode != null ? itemNode.getChild("count") : null;
        if (countNode != null) {
            wrapGiveCommand(countNode);
        }
    }

    private static void wrapGiveCommand(CommandNode<class_2168> node) {
        Command<class_2168> original = node.getCommand();
        if (original == null) {
            return;
        }
        // When the item is the axe and the source lacks level 4, the wrapper sends an error and
        // returns 0 instead of running the original command.
        Command<class_2168> wrapped = ctx -> {
            if (isWitherboneAxe(ctx) && !hasPermissionLevel(ctx.getSource(), 4)) {
                ctx.getSource().method_9213(class_2561.method_43470("Admin item only"));
                return 0;
            }
            return original.run(ctx);
        };
        try {
            // The executor is swapped by reflection on the private command field; if that fails,
            // only a warning is logged and the node keeps its original executor.
            Field commandField = CommandNode.class.getDeclaredField("command");
            commandField.setAccessible(true);
            commandField.set(node, wrapped);
        } catch (ReflectiveOperationException e) {
            KsmpMod.LOGGER.warn("Failed to guard /give for witherbone axe", e);
        }
    }

    /**
     * Builds a one-item stack only to compare its item type; a missing or unparsable item argument
     * counts as not the axe, so the original command deals with it.
     */
    private static boolean isWitherboneAxe(CommandContext<class_2168> ctx) {
        try {
            class_2290 argument = class_2287.method_9777(ctx, "item");
            class_1799 stack = argument.method_9781(1, false);
            return stack.method_31574(KsmpItems.WITHERBONE_AXE);
        } catch (IllegalArgumentException | CommandSyntaxException ex) {
            return false;
        }
    }

    private static int giveWitherboneAxe(class_2168 source, class_3222 player) {
        // Checked again here because the ksmp root only requires level 2.
        if (!hasPermissionLevel(source, 4)) {
            source.method_9213(class_2561.method_43470("Admin item only"));
            return 0;
        }
        class_1799 stack = new class_1799(KsmpItems.WITHERBONE_AXE);
        WitherboneAxeItem.setMode(stack, WitherboneAxeMode.GOD);
        if (stack.method_7909() instanceof WitherboneAxeItem axe) {
            axe.ensureComponents(stack);
        }
        // When the inventory does not accept the stack, it is dropped from the player instead.
        if (!player.method_31548().method_7394(stack)) {
            player.method_7328(stack, false);
        }
        // The true flag also broadcasts the message to other operators.
        source.method_9226(() -> class_2561.method_43470("Gave Witherbone Axe to " + player.method_5477().getString()), true);
        return 1;
    }

    private static boolean hasPermissionLevel(class_2168 source, int level) {
        return source.method_75037().hasPermission(new class_12087.class_12089(class_12094.method_75027(level)));
    }
}
