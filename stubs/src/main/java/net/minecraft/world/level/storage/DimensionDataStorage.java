// Stand-in for the host's DimensionDataStorage (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    /** What is saved, by name: the stand-in's data folder. */
    public final Map<String, CompoundTag> disk = new HashMap<>();
    private final Map<String, SavedData> cache = new HashMap<>();
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, n -> disk.containsKey(n) ? load.apply(disk.get(n).m_6426_()) : create.get());
    }
    /** Writes every dirty entry. */
    public void save() { cache.forEach((name, data) -> { if (data.isDirty()) { disk.put(name, data.m_7176_(new CompoundTag())); data.setDirty(false); } }); }
    /** Saves, then forgets the live data, so the next lookup loads it from disk as after a restart. */
    public void reload() { save(); cache.clear(); }
}
