/*
 * Keeps a sorted, case-insensitive set of player names in memory and mirrors it to a text file in
 * the world save folder, one name per line. load replaces the set from the file, add rewrites the
 * whole file each time a new name is accepted, and getAll merges the stored names with the players
 * online. Because the set is static, load must run for a server before add, or the first save
 * overwrites names still only in the file.
 */
package ksmp.revival;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public final class RevivalAltarPlayerRegistry {
	private static final String FILE_NAME = "ksmp_revival_players.txt";
	/**
	 * Names that differ only in case count as one, and the first spelling added is the one kept.
	 */
	private static final Set<String> KNOWN_PLAYERS = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

	private RevivalAltarPlayerRegistry() {
	}

	public static void load(MinecraftServer server) {
		// Cleared first so names from a previously loaded world don't carry over.
		KNOWN_PLAYERS.clear();
		Path path = getFilePath(server);
		if (!Files.exists(path)) {
			return;
		}

		// readAllLines fails as a whole, so on a read error the set stays empty.
		try {
			List<String> lines = Files.readAllLines(path, StandardCharsets.UTF_8);
			for (String line : lines) {
				addName(line);
			}
		} catch (IOException ignored) {
		}
	}

	public static void add(MinecraftServer server, String name) {
		// A null, blank or duplicate name, with case ignored, returns early without writing to
		// disk.
		if (!addName(name)) {
			return;
		}

		save(server);
	}

	public static List<String> getAll(MinecraftServer server) {
		Set<String> all = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
		all.addAll(KNOWN_PLAYERS);
		// With a null server only stored names are returned; online names go into the same
		// case-insensitive set, so a stored player is never listed twice.
		if (server != null) {
			server.method_3760().method_14571().forEach(player -> all.add(player.method_5477().getString()));
		}
		return new ArrayList<>(all);
	}

	private static boolean addName(String name) {
		if (name == null) {
			return false;
		}
		// Whitespace around a name is trimmed first, so " abc " and "abc" count as the same name.
		String trimmed = name.trim();
		if (trimmed.isEmpty()) {
			return false;
		}
		return KNOWN_PLAYERS.add(trimmed);
	}

	private static void save(MinecraftServer server) {
		Path path = getFilePath(server);
		try {
			Files.createDirectories(path.getParent());
			// Truncates and rewrites the file from the full set; on a write error the set keeps
			// the new name even though the file does not.
			Files.write(path, KNOWN_PLAYERS, StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
		} catch (IOException ignored) {
		}
	}

	private static Path getFilePath(MinecraftServer server) {
		// The file sits in the folder that the server's save path class_5218.field_24188 resolves
		// to.
		return server.method_27050(class_5218.field_24188).resolve(FILE_NAME);
	}
}
