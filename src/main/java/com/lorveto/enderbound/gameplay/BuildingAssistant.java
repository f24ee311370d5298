/*
 * Runs a two-phase block move for a companion enderman, keeping its state in the companion's data
 * tag. BuildSource and BuildDestination hold packed positions, and BuildEscrow holds the picked-up
 * block state. tick is called repeatedly. Without an escrow it walks to the source and, once
 * within 3 blocks, breaks it and stores its state. With an escrow it walks to the target and
 * places that state there. tick returns true while work is pending and false when idle, paused,
 * rejected or finished. cancel drops one item for any held block and clears all three keys.
 */
package com.lorveto.enderbound.gameplay;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public final class BuildingAssistant {
    /**
     * Only blocks in the enderbound:movable_blocks tag may be picked up.
     */
    public static final TagKey<Block> MOVABLE = TagKey.m_203882_(Registry.f_122901_, new ResourceLocation("enderbound", "movable_blocks"));
    private BuildingAssistant() {}

    public static void cancel(EnderMan enderman) {
        CompoundTag tag = CompanionEvents.data(enderman);
        // Type 10 is a compound tag, so only a stored state yields a drop: one item of that
        // state's block.
        if (tag.m_128425_("BuildEscrow", 10)) enderman.m_19983_(new ItemStack(NbtUtils.m_129241_(tag.m_128469_("BuildEscrow")).m_60734_().m_5456_()));
        tag.m_128473_("BuildEscrow"); tag.m_128473_("BuildSource"); tag.m_128473_("BuildDestination");
    }

    public static boolean tick(EnderMan enderman, Player owner) {
        CompoundTag tag = CompanionEvents.data(enderman);
        // 144 is a squared distance, so the owner must be within 12 blocks. Returning false here
        // keeps the keys, so the job resumes once the owner is back in range.
        if (!tag.m_128441_("BuildSource") || !tag.m_128441_("BuildDestination") || enderman.m_20280_(owner) > 144) return false;
        BlockPos source = BlockPos.m_122022_(tag.m_128454_("BuildSource")), target = BlockPos.m_122022_(tag.m_128454_("BuildDestination"));
        // The position checks for both blocks, the owner's build check and the mob-griefing event
        // must all pass. Failing any of them pauses the job without clearing it.
        if (!enderman.f_19853_.m_46805_(source) || !enderman.f_19853_.m_46805_(target) || !owner.m_36326_() || !enderman.f_19853_.m_7966_(owner, source)
                || !enderman.f_19853_.m_7966_(owner, target) || !ForgeEventFactory.getMobGriefingEvent(enderman.f_19853_, enderman)) return false;
        if (!tag.m_128425_("BuildEscrow", 10)) {
            BlockState state = enderman.f_19853_.m_8055_(source);
            // Blocks with a block entity are refused, because only the block state is carried in
            // escrow.
            if (!state.m_204336_(MOVABLE) || enderman.f_19853_.m_7702_(source) != null) return reject(enderman, owner, tag, "Build: blocco escluso dalla whitelist o destinazione occupata.");
            if (!enderman.f_19853_.m_46859_(target)) return reject(enderman, owner, tag, "Build: blocco escluso dalla whitelist o destinazione occupata.");
            enderman.m_21573_().m_26519_(source.m_123341_()+.5, source.m_123342_(), source.m_123343_()+.5, 1.0);
            // 9 is a squared distance (3 blocks). The state is stored only when the break
            // succeeds, and the false argument breaks the block without drops, so the block is not
            // duplicated.
            if (enderman.m_20238_(Vec3.m_82512_(source)) <= 9 && enderman.f_19853_.m_46961_(source, false)) tag.m_128365_("BuildEscrow", NbtUtils.m_129202_(state));
        } else {
            enderman.m_21573_().m_26519_(target.m_123341_()+.5, target.m_123342_(), target.m_123343_()+.5, 1.0);
            // While the target is occupied the escrow is kept and tick keeps returning true.
            if (enderman.m_20238_(Vec3.m_82512_(target)) <= 9 && enderman.f_19853_.m_46859_(target)) {
                BlockState state = NbtUtils.m_129241_(tag.m_128469_("BuildEscrow"));
                // The keys are cleared only after the state can survive at the target and is set
                // there. Flag 3 updates neighbours and clients.
                if (state.m_60710_(enderman.f_19853_, target) && enderman.f_19853_.m_7731_(target, state, 3)) { tag.m_128473_("BuildEscrow"); tag.m_128473_("BuildSource"); tag.m_128473_("BuildDestination"); CompanionEvents.message(owner, "Build: block moved."); return false; }
            }
        }
        return true;
    }

    /**
     * Only the positions are cleared, so any escrow is left in place.
     */
    private static boolean reject(EnderMan enderman, Player owner, CompoundTag tag, String text) { CompanionEvents.message(owner, text); tag.m_128473_("BuildSource"); tag.m_128473_("BuildDestination"); return false; }
}
