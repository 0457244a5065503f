/*
 * Registers the ksmp command tree and hardens existing commands against use during combat.
 * register hooks command registration to add a root that needs permission level 2, holding pvp on,
 * pvp off, a bare pvp status check and the admin give branch. installCombatCommandGuards must run
 * once the server's dispatcher holds its commands. It installs the give guard, then wraps the
 * requirement of each listed top-level command so that a combat-tagged player fails it.
 */
package ksmp.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.lang.reflect.Field;
import java.util.function.Predicate;

import ksmp.KsmpMod;
import ksmp.config.KsmpConfig;
import ksmp.config.KsmpConfigManager;
import ksmp.pvp.CombatTagManager;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_12087;
import net.minecraft.class_12094;
import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class KsmpCommands {
    /**
     * Only top-level command names are matched, and a name the server has not registered is
     * skipped.
     */
    private static final String[] COMBAT_BLOCKED_COMMANDS = {"spawn", "home", "tp", "teleport"};

    private KsmpCommands() {
    }

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            LiteralArgumentBuilder<class_2168> root = class_2170.method_9247("ksmp")
                    .requires(source -> source.method_75037().hasPermission(new class_12087.class_12089(class_12094.method_75027(2))))
                    .then(class_2170.method_9247("pvp")
                            .then(class_2170.method_9247("on").executes(ctx -> setPvp(ctx.getSource(), true)))
                            .then(class_2170.method_9247("off").executes(ctx -> setPvp(ctx.getSource(), false)))
                            .executes(ctx -> showPvpStatus(ctx.getSource())));
            AdminGiveCommand.addTo(root);
            dispatcher.register(root);
        });
    }

    public static void installCombatCommandGuards(MinecraftServer server) {
        AdminGiveCommand.installGiveGuard(server);
        CommandDispatcher<class_2168> dispatcher = server.method_3734().method_9235();
        for (String command : COMBAT_BLOCKED_COMMANDS) {
            guardCommand(dispatcher, command);
        }
    }

    private static void guardCommand(CommandDispatcher<class_2168> dispatcher, String command) {
        CommandNode<class_2168> node = dispatcher.getRoot().getChild(command);
        if (node == null) {
            return;
        }
        try {
            // The requirement predicate is read and replaced by reflection; on failure a warning
            // is logged and the command stays unguarded.
            Field requirementField = CommandNode.class.getDeclaredField("requirement");
            requirementField.setAccessible(true);
            @SuppressWarnings("unchecked")
            Predicate<class_2168> original = (Predicate<class_2168>) requirementField.get(node);
            Predicate<class_2168> wrapped = source -> {
                // Sources without a player entity, such as the console, go straight to the
                // original requirement, so combat blocking applies only to players.
                class_1297 entity = source.method_9228();
                if (entity instanceof class_3222 player && CombatTagManager.isInCombat(player)) {
                    return false;
                }
                return original.test(source);
            };
            requirementField.set(node, wrapped);
        } catch (ReflectiveOperationException e) {
            KsmpMod.LOGGER.warn("Failed to guard /{} against combat usage", command, e);
        }
    }

    private static int setPvp(class_2168 source, boolean enabled) {
        KsmpConfig config = KsmpConfigManager.get();
        config.enablePvP = enabled;
        KsmpConfigManager.save();
        // The change is broadcast to operators, while the status query below reports only to the
        // caller.
        source.method_9226(() -> class_2561.method_43470("PvP is now " + (enabled ? "ON" : "OFF")), true);
        return 1;
    }

    private static int showPvpStatus(class_2168 source) {
        KsmpConfig config = KsmpConfigManager.get();
        source.method_9226(() -> class_2561.method_43470("PvP is currently " + (config.enablePvP ? "ON" : "OFF")), false);
        return 1;
    }
}
