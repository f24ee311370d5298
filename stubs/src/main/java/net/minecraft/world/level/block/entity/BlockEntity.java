// Stand-in for the host's BlockEntity (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    protected final BlockPos pos; protected final BlockState state;
    protected BlockEntity(BlockPos pos, BlockState state) { this.pos = pos; this.state = state; }
}
