// Stand-in for the game's class_2168 (ServerCommandSource): who runs a command and where its answers go.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_1297 entity;
    private final int level;
    private final Consumer<String> output;

    public class_2168(MinecraftServer server, class_1297 entity, int level, Consumer<String> output) {
        this.server = server;
        this.entity = entity;
        this.level = level;
        this.output = output;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public void method_9213(class_2561 message) {
        output.accept(message.getString());
    }

    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
        // broadcastToOps is ignored; the game also relays such feedback to other operators.
        output.accept(message.get().getString());
    }

    public class_1297 method_9228() {
        return entity;
    }

    public class_12096 method_75037() {
        return class_12096.ofLevel(level);
    }
}
