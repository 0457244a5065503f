// Stand-in for the game's class_3324 (PlayerManager): the online players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Players are found by a scan that returns the first match or null, and the name match ignores
 * case.
 */
public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() {
        return players;
    }

    public class_3222 method_14602(UUID uuid) {
        return players.stream().filter(p -> p.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    public class_3222 method_14566(String name) {
        return players.stream().filter(p -> p.method_5477().getString().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public void method_43514(class_2561 message, boolean overlay) {
        players.forEach(p -> p.method_7353(message, overlay));
    }
}
