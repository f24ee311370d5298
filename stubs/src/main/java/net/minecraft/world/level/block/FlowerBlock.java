// Stand-in for the host's FlowerBlock (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class FlowerBlock extends Block {
    public FlowerBlock(BlockBehaviour.Properties properties) { super(properties); }
    /** Grows only on dirt or grass. */
    @Override public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { BlockState below = level.m_8055_(pos.m_7495_()); return below.m_60713_(Blocks.DIRT) || below.m_60713_(Blocks.GRASS_BLOCK); }
}
