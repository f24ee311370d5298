/*
 * Makes companions follow their owner into a new dimension. A dimension change schedules the
 * player for 30 game ticks later. The server tick handler then scans the companion index for that
 * owner's companions recorded in other levels. Each one found alive, still owned, not in stay,
 * patrol or passive mode, with TeleportMode 0 and storage closed, is recalled through
 * AdvancedTeleport.
 */
package com.lorveto.enderbound.gameplay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "enderbound")
public final class DimensionFollow {
    /**
     * Owner UUID mapped to the game time at which the follow may run; a second change before then
     * replaces the time.
     */
    private static final Map<UUID, Long> pending = new HashMap<>();
    @SubscribeEvent public static void changed(PlayerEvent.PlayerChangedDimensionEvent event) {
        // Time is read from the player's new level.
        if (event.getPlayer() instanceof ServerPlayer player) pending.put(player.m_142081_(), player.m_183503_().m_46467_() + 30);
    }
    @SubscribeEvent public static void tick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || pending.isEmpty()) return;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer(); if (server == null) return;
        var it = pending.entrySet().iterator();
        while (it.hasNext()) {
            var entry = it.next(); ServerPlayer player = server.m_6846_().m_11259_(entry.getKey());
            // Players no longer online are dropped without recalling anything.
            if (player == null) { it.remove(); continue; }
            // Entries still waiting stay in the map; each is handled once after its time.
            if (player.m_183503_().m_46467_() < entry.getValue()) continue;
            it.remove(); CompanionIndex index = CompanionIndex.get(server);
            // Copies the entries first, so the loop is unaffected if the index changes meanwhile.
            for (var companionEntry : new ArrayList<>(index.entries.entrySet())) {
                if (!companionEntry.getValue().owner().equals(player.m_142081_())) continue;
                // Unparseable dimension strings are skipped.
                ResourceLocation id = ResourceLocation.m_135820_(companionEntry.getValue().dimension()); if (id == null) continue;
                ServerLevel source = server.m_129880_(ResourceKey.m_135785_(Registry.f_122819_, id));
                // Companions in unknown levels or already in the player's level are skipped.
                if (source == null || source == player.m_183503_()) continue;
                // Loads the chunk at the recorded position so the entity can be found; >> 4 turns
                // block into chunk coordinates, e.g. x 35 gives chunk 2.
                BlockPos p = companionEntry.getValue().position(); source.m_6325_(p.m_123341_() >> 4, p.m_123343_() >> 4);
                Entity e = source.m_8791_(companionEntry.getKey());
                if (e instanceof EnderMan companion && companion.m_6084_()) {
                    var data = CompanionEvents.data(companion);
                    // Ownership is checked again on the entity's own data, not only in the index.
                    if (data.m_128403_("Owner") && data.m_128342_("Owner").equals(player.m_142081_())) {
                        var mode = CompanionCommands.read(data.m_128451_("Mode"));
                        // Any TeleportMode other than 0, or an open storage screen, also blocks
                        // following.
                        if (mode == CompanionCommands.STAY || mode == CompanionCommands.PATROL || mode == CompanionCommands.PASSIVE) continue; if (data.m_128451_("TeleportMode") != 0 || data.m_128471_("StorageOpen")) continue; AdvancedTeleport.recall(companion, player);
                    }
                }
            }
        }
    }
    private DimensionFollow() {}
}
