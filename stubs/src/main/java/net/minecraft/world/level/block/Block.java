// Stand-in for the host's Block (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.block;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private final BlockState defaultState = new BlockState(this);
    public Block(BlockBehaviour.Properties properties) { super(properties); }
    public BlockBehaviour.Properties properties() { return properties; }
    protected static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) { return new VoxelShape(new AABB(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16)); }
    public final BlockState m_49966_() { return defaultState; }
    public Item m_5456_() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return properties.hasCollision ? VoxelShape.BLOCK : VoxelShape.EMPTY; }
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { return true; }
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighbor, BlockPos fromPos, boolean isMoving) {}
    public void m_7100_(BlockState state, Level level, BlockPos pos, Random random) {}
    /** The block entity this block keeps at its position, or null (the game's EntityBlock). */
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return null; }
    /**
     * Gives the bare registry name, where the game wraps it as Block{...}.
     */
    @Override public String toString() { return String.valueOf(ForgeRegistries.BLOCKS.getKey(this)); }
}
