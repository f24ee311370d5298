/*
 * Keeps a persistent map from a companion's entity UUID to its owner, dimension id and block
 * position, stored as saved data under enderbound_companions. get fetches or creates that
 * instance. update and remove change the map and mark it dirty only on a real change. m_7176_
 * writes the same list format that load reads.
 */
package com.lorveto.enderbound.gameplay;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.level.saveddata.SavedData;

/** Server-wide catalogue of companions with their owners and last known positions. */
public final class CompanionIndex extends SavedData {
    /**
     * Record equality compares owner, dimension and position, which update relies on to detect a
     * change.
     */
    public record Entry(UUID owner, String dimension, BlockPos position) {}

    /**
     * Public, so direct edits bypass the dirty marking done by update and remove.
     */
    public final Map<UUID, Entry> entries = new HashMap<>();

    public static CompanionIndex get(MinecraftServer server) {
        return server.m_129783_().m_8895_()
                .m_164861_(CompanionIndex::load, CompanionIndex::new,
                        "enderbound_companions");
    }

    public static CompanionIndex load(CompoundTag tag) {
        CompanionIndex index = new CompanionIndex();
        ListTag list = tag.m_128437_("Companions", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag companion = list.m_128728_(i);
            // Entries without both an Entity and an Owner UUID are dropped while loading.
            if (companion.m_128403_("Entity") && companion.m_128403_("Owner")) {
                index.entries.put(companion.m_128342_("Entity"), new Entry(
                        companion.m_128342_("Owner"), companion.m_128461_("Dimension"),
                        BlockPos.m_122022_(companion.m_128454_("Position"))));
            }
        }
        return index;
    }

    public void update(EnderMan enderman) {
        CompoundTag data = CompanionEvents.data(enderman);
        if (!data.m_128403_("Owner")) { return; }
        Entry entry = new Entry(data.m_128342_("Owner"),
                enderman.f_19853_.m_46472_().m_135782_().toString(), enderman.m_142538_());
        // put returns the previous entry, or null for a new companion; a new or changed entry
        // marks dirty, while an identical one does not, so a companion standing still triggers no
        // save.
        if (!entry.equals(entries.put(enderman.m_142081_(), entry))) { m_77762_(); }
    }

    public void remove(UUID enderman) { if (entries.remove(enderman) != null) { m_77762_(); } }

    /**
     * Writes one compound per entry under Companions, with Position packed as a long, matching
     * what load reads.
     */
    @Override public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        entries.forEach((entity, entry) -> {
            CompoundTag companion = new CompoundTag();
            companion.m_128362_("Entity", entity); companion.m_128362_("Owner", entry.owner());
            companion.m_128359_("Dimension", entry.dimension());
            companion.m_128356_("Position", entry.position().m_121878_()); list.add(companion);
        });
        tag.m_128365_("Companions", list); return tag;
    }
}
