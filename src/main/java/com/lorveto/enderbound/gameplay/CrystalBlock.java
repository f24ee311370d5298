/*
 * A light-emitting crystal block that must stand on a sturdy top face and destroys itself, with
 * drops, when the block below changes and no longer supports it. On the client it emits colored
 * dust particles from a palette row chosen by its kind.
 */
package com.lorveto.enderbound.gameplay;

import com.mojang.math.Vector3f;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class CrystalBlock extends Block {
    /**
     * Hitbox 12 by 12 pixels, centered, at full block height.
     */
    private static final VoxelShape SHAPE = m_49796_(2, 0, 2, 14, 16, 14);
    /**
     * Indexes the three-row particle palette, so it must be 0, 1 or 2.
     */
    private final int kind;
    /**
     * Light level is fixed at 9 for every state.
     */
    public CrystalBlock(int kind) { super(BlockBehaviour.Properties.m_60939_(Material.f_164531_).m_60978_(1.5F).m_60918_(SoundType.f_154654_).m_60953_(state -> 9).m_60955_().m_60977_()); this.kind = kind; }
    @Override public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return SHAPE; }
    /**
     * Placement and survival need the block below to have a sturdy upward face.
     */
    @Override public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { BlockPos floor = pos.m_7495_(); return level.m_8055_(floor).m_60783_(level, floor, Direction.UP); }
    @Override public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighbor, BlockPos from, boolean moved) {
        // Only a change coming from the block below, on the server, triggers the support check.
        if (!level.f_46443_ && from.equals(pos.m_7495_()) && !state.m_60710_(level, pos)) level.m_46961_(pos, true);
        super.m_6861_(state, level, pos, neighbor, from, moved);
    }
    @Override public void m_7100_(BlockState state, Level level, BlockPos pos, Random random) {
        // Roughly one call in three spawns particles.
        if (random.nextInt(3) != 0) return;
        float[][] palette = {{.9F,.24F,1F}, {.02F,.9F,.92F}, {1F,.5F,.9F}};
        float[] color = palette[kind];
        // x and z fall between 0.2 and 0.8 inside the block; y spans 0.2 to 1.15, slightly above
        // its top.
        double x = pos.m_123341_() + .2 + random.nextDouble() * .6;
        double y = pos.m_123342_() + .2 + random.nextDouble() * .95;
        double z = pos.m_123343_() + .2 + random.nextDouble() * .6;
        // Dust drifts upward with speed 0.008 and has scale 0.7 to 1.0.
        level.m_7106_(new DustParticleOptions(new Vector3f(color[0], color[1], color[2]), .7F + random.nextFloat() * .3F), x, y, z, 0, .008, 0);
        // One in four of those also adds a second particle at the same point with a random
        // vertical speed within ±0.03.
        if (random.nextInt(4) == 0) level.m_7106_(ParticleTypes.f_123760_, x, y, z, 0, (random.nextDouble() - .5) * .06, 0);
    }
}
