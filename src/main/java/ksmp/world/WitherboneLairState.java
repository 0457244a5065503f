/*
 * Keeps a set of lair positions, packed as longs, that have spawned; get fetches the instance from
 * a world through TYPE, and fromNbt and toNbt convert the set to and from a list of longs under
 * the spawned key.
 */
package ksmp.world;

import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import net.minecraft.class_10741;
import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2503;
import net.minecraft.class_3218;
import net.minecraft.class_4284;

/**
 * Persists the set of Witherbone Lair positions that have already spawned.
 */
public final class WitherboneLairState extends class_18 {
	private static final String STATE_ID = "ksmp_witherbone_lairs";
	private static final String SPAWNED_KEY = "spawned";

	public static final Codec<WitherboneLairState> CODEC = class_2487.field_25128
			.xmap(WitherboneLairState::fromNbt, WitherboneLairState::toNbt);
	public static final class_10741<WitherboneLairState> TYPE =
			new class_10741<>(STATE_ID, WitherboneLairState::new, CODEC, class_4284.field_19212);

	private final LongSet spawned = new LongOpenHashSet();

	public static WitherboneLairState get(class_3218 world) {
		return world.method_17983().method_17924(TYPE);
	}

	public boolean isSpawned(long pos) {
		return spawned.contains(pos);
	}

	public void markSpawned(long pos) {
		// add returns false for a position already present, so method_80 runs only when the set
		// actually changes.
		if (spawned.add(pos)) {
			method_80();
		}
	}

	public static WitherboneLairState fromNbt(class_2487 nbt) {
		WitherboneLairState state = new WitherboneLairState();
		class_2499 list = nbt.method_68569(SPAWNED_KEY);
		for (int i = 0; i < list.size(); i++) {
			// Each element is cast to class_2503, so an element of another type throws
			// ClassCastException.
			state.spawned.add(((class_2503) list.get(i)).method_10699());
		}
		return state;
	}

	public class_2487 toNbt() {
		class_2487 nbt = new class_2487();
		class_2499 list = new class_2499();
		// Hash set iteration order is unspecified, so the saved list order can differ between
		// saves.
		for (long pos : spawned) {
			list.add(class_2503.method_23251(pos));
		}
		nbt.method_10566(SPAWNED_KEY, list);
		return nbt;
	}
}
