// Stand-in for the host's VoxelShape (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

/** One box (or none) in block units; the game's shapes are unions of boxes. */
public class VoxelShape {
    public static final VoxelShape BLOCK = new VoxelShape(new AABB(0, 0, 0, 1, 1, 1)), EMPTY = new VoxelShape(null);
    public final AABB bounds;
    public VoxelShape(AABB bounds) { this.bounds = bounds; }
    public boolean isEmpty() { return bounds == null; }
}
