// Stand-in for the host's LevelReader (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface LevelReader extends BlockGetter {
    /** Every position counts as loaded in the stand-in. */
    default boolean m_46805_(BlockPos pos) { return true; }
    default boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }
    int m_141937_();
    WorldBorder m_6857_();
    /** True when the box overlaps no block's collision shape. */
    default boolean m_45756_(Entity entity, AABB box) {
        // Unlike the game, entities and the world border never block here.
        for (int x = (int) Math.floor(box.minX); x < box.maxX; x++)
            for (int y = (int) Math.floor(box.minY); y < box.maxY; y++)
                for (int z = (int) Math.floor(box.minZ); z < box.maxZ; z++) {
                    BlockPos p = new BlockPos(x, y, z);
                    VoxelShape shape = m_8055_(p).getCollisionShape(this, p);
                    if (!shape.isEmpty() && shape.bounds.move(x, y, z).intersects(box)) return false;
                }
        return true;
    }
}
