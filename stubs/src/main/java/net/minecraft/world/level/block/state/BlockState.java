// Stand-in for the host's BlockState (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagManager;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A block's single state: the stand-in's blocks have no properties. */
public class BlockState {
    private final Block block;
    public BlockState(Block block) { this.block = block; }
    public Block m_60734_() { return block; }
    public boolean m_60713_(Block other) { return block == other; }
    public boolean m_204336_(TagKey<Block> tag) { return TagManager.contains(tag, block); }
    public boolean m_60795_() { return m_60767_() == Material.AIR; }
    public boolean m_60710_(LevelReader level, BlockPos pos) { return block.m_7898_(this, level, pos); }
    public Material m_60767_() { return block.properties().material; }
    /** True when the block's shape covers the whole face. */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
        // The face is ignored here: a shape counts only when it fills the whole cube, where the
        // game checks just the given face.
        VoxelShape s = block.m_5940_(this, level, pos, null);
        return !s.isEmpty() && s.bounds.minX <= 0 && s.bounds.minY <= 0 && s.bounds.minZ <= 0 && s.bounds.maxX >= 1 && s.bounds.maxY >= 1 && s.bounds.maxZ >= 1;
    }
    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return block.properties().hasCollision ? block.m_5940_(this, level, pos, null) : VoxelShape.EMPTY; }
    public FluidState getFluidState() { return m_60767_().isLiquid() ? FluidState.WATER : FluidState.EMPTY; }
    @Override public String toString() { return block.toString(); }
}
