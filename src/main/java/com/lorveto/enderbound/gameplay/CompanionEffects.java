/*
 * Picks a companion's particle colour from its tag and plays a teleport burst. color prefers
 * CosmeticColor when HasCosmeticColor is set, then the green value for RareGreen, and otherwise a
 * default. teleport spawns 40 dust particles in that colour on the server side and then syncs the
 * entity.
 */
package com.lorveto.enderbound.gameplay;

import com.mojang.math.Vector3f;
import com.lorveto.enderbound.network.CompanionNetwork;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.monster.EnderMan;

public final class CompanionEffects {
    private CompanionEffects() {}
    public static int color(EnderMan enderman) {
        CompoundTag tag = CompanionEvents.data(enderman);
        return tag.m_128471_("HasCosmeticColor") ? tag.m_128451_("CosmeticColor") : tag.m_128471_("RareGreen") ? 0x55ff44 : 0xcb45ff;
    }
    public static void teleport(EnderMan enderman) {
        // Each byte of the packed colour becomes a 0–1 channel: 0x55ff44 gives about 0.33, 1.0 and
        // 0.27.
        int value = color(enderman); if (enderman.f_19853_ instanceof ServerLevel server) server.m_8767_(new DustParticleOptions(new Vector3f(((value>>16)&255)/255F,((value>>8)&255)/255F,(value&255)/255F),1.4F), enderman.m_20185_(), enderman.m_20186_()+1.4, enderman.m_20189_(), 40,.6,1,.6,.05);
        CompanionNetwork.sync(enderman);
    }
}
