/*
 * Recalls the player's selected companion in two steps. A right-click with the whistle checks the
 * selection against the companion index and force-loads the chunk where the index last saw it. It
 * then stores a pending recall in the player's persistent data. The player tick handler later
 * looks up the entity and teleports it near the player. The pending entry is removed on success,
 * when no room is found, when TeleportMode 2 forbids it, or once 80 ticks pass without the entity
 * being found.
 */
package com.lorveto.enderbound.gameplay;

import com.lorveto.enderbound.registry.ModItems;

import java.util.Comparator;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "enderbound")
public final class CompanionWhistle {
    /**
     * Chunk ticket keyed by companion id whose 100 is its lifetime in ticks, so the forced chunk
     * is released on its own.
     */
    private static final TicketType<UUID> RECALL = TicketType.m_9465_("enderbound_recall", Comparator.naturalOrder(), 100);

    @SubscribeEvent
    public static void use(PlayerInteractEvent.RightClickItem event) {
        if (event.getHand() != InteractionHand.MAIN_HAND || !event.getItemStack().m_150930_(ModItems.ENDER_WHISTLE.get())) return;
        // Cancelled before any check, on either side, so normal item use never runs even when the
        // recall is refused.
        event.setCanceled(true); event.setCancellationResult(InteractionResult.SUCCESS);
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;
        // While the whistle cooldown runs, further uses do nothing.
        if (player.m_36335_().m_41519_(ModItems.ENDER_WHISTLE.get())) return;
        CompoundTag tag = player.getPersistentData();
        if (!tag.m_128403_(CompanionEvents.SELECTED)) { CompanionEvents.message(player, "Seleziona prima un compagno con lo staff."); return; }
        UUID id = tag.m_128342_(CompanionEvents.SELECTED);
        CompanionIndex.Entry entry = CompanionIndex.get(player.f_8924_).entries.get(id);
        // The entry must exist, belong to this player and be recorded in the player's current
        // dimension, compared as the dimension id string.
        if (entry == null || !entry.owner().equals(player.m_142081_()) || !entry.dimension().equals(player.f_19853_.m_46472_().m_135782_().toString())) {
            CompanionEvents.message(player, "Compagno non disponibile in questa dimensione."); return;
        }
        ServerLevel level = player.m_183503_(); ChunkPos chunk = new ChunkPos(entry.position());
        // Forces the chunk at the indexed position so the tick handler can find the companion
        // entity there.
        level.m_7726_().m_8387_(RECALL, chunk, 2, id);
        // The deadline is game time plus 80, e.g. used at time 1000, the recall gives up after
        // time 1080.
        tag.m_128362_("EnderboundPendingRecall", id); tag.m_128356_("EnderboundRecallUntil", level.m_46467_() + 80L);
        // Cooldown of 100 ticks, matching the chunk ticket lifetime.
        player.m_36335_().m_41524_(ModItems.ENDER_WHISTLE.get(), 100);
        player.m_5496_(SoundEvents.f_11899_, 0.8F, 1.8F); CompanionEvents.message(player, "Recall sent...");
    }

    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
        CompoundTag tag = player.getPersistentData();
        if (!tag.m_128403_("EnderboundPendingRecall")) return;
        ServerLevel level = player.m_183503_();
        // Looks the companion up by UUID in the player's current level only.
        Entity entity = level.m_8791_(tag.m_128342_("EnderboundPendingRecall"));
        if (entity instanceof EnderMan companion && CompanionEvents.owns(companion, player)) {
            // TeleportMode 2 ends the recall immediately with a message instead of waiting.
            if (CompanionEvents.data(companion).m_128451_("TeleportMode") == 2) { CompanionEvents.message(player, "Teleport Mode disattivato: nessun richiamo."); tag.m_128473_("EnderboundPendingRecall"); return; }
            // On success Mode is reset to 0 and the index is refreshed from the companion.
            if (CompanionGoal.teleportNear(companion, player)) {
                CompanionEvents.data(companion).m_128405_("Mode", 0);
                CompanionEvents.message(player, "Your companion has returned.");
                CompanionIndex.get(player.f_8924_).update(companion);
            }
            else CompanionEvents.message(player, "Serve spazio asciutto alto tre blocchi vicino a te.");
            // A found companion always ends the pending recall, whether or not the teleport
            // succeeded.
            tag.m_128473_("EnderboundPendingRecall");
        } else if (level.m_46467_() > tag.m_128454_("EnderboundRecallUntil")) { tag.m_128473_("EnderboundPendingRecall"); CompanionEvents.message(player, "Recall failed: companion not found."); }
    }
}
