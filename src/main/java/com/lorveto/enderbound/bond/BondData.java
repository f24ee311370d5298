/*
 * Holds a companion's bond state and converts it to and from an NBT compound. save writes every
 * field plus a schema version, and load rebuilds a BondData from such a tag. Unknown enum names
 * fall back to the defaults, and numbers are clamped into range.
 */
package com.lorveto.enderbound.bond;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;

public final class BondData {

	public UUID owner;
	public BondStage stage = BondStage.STRANGER;
	public CompanionMode mode = CompanionMode.FOLLOW;
	public Personality personality = Personality.LOYAL;
	public int trust;
	public int level = 1;
	public int voidEnergy = 100;

	public CompoundTag save() {
		CompoundTag tag = new CompoundTag();
		tag.m_128405_("SchemaVersion", 1);
		// Owner is written only when set, so an unowned bond saves no Owner key and reloads with a
		// null owner.
		if (owner != null) tag.m_128362_("Owner", owner);
		tag.m_128359_("Stage", stage.name());
		tag.m_128359_("Mode", mode.name());
		tag.m_128359_("Personality", personality.name());
		tag.m_128405_("Trust", trust);
		tag.m_128405_("Level", level);
		tag.m_128405_("VoidEnergy", voidEnergy);
		return tag;
	}

	public static BondData load(CompoundTag tag) {
		BondData data = new BondData();
		if (tag.m_128403_("Owner")) data.owner = tag.m_128342_("Owner");
		// Each enum is stored by name, so renaming a constant makes older saves fall back to the
		// field's default.
		data.stage = parse(BondStage.class, tag.m_128461_("Stage"), data.stage);
		data.mode = parse(CompanionMode.class, tag.m_128461_("Mode"), data.mode);
		data.personality = parse(Personality.class, tag.m_128461_("Personality"), data.personality);
		// Out-of-range values are clamped: a saved Trust of 250 loads as 100, and a Level of 0
		// loads as 1.
		data.trust = Math.max(0, Math.min(100, tag.m_128451_("Trust")));
		data.level = Math.max(1, Math.min(5, tag.m_128451_("Level")));
		// VoidEnergy is read only when the key exists, so older tags keep the default of 100
		// instead of reading as 0.
		if (tag.m_128441_("VoidEnergy")) data.voidEnergy = Math.max(0, Math.min(100, tag.m_128451_("VoidEnergy")));
		return data;
	}

	/**
	 * Enum.valueOf throws IllegalArgumentException for a name with no matching constant, and parse
	 * turns that into the given fallback.
	 */
	private static <E extends Enum<E>> E parse(Class<E> type, String value, E fallback) {
		try {
			return Enum.valueOf(type, value);
		} catch (IllegalArgumentException ignored) {
			return fallback;
		}
	}
}
