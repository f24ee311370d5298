/*
 * Moves a companion enderman into its owner's level and onto ground beside the owner. It first
 * searches square rings of radius 2 to 4 around the owner's block at the owner's height and takes
 * the first offset that CompanionGoal.safeGround accepts. It then calls changeDimension with a
 * teleporter that puts the traveller at that block's centre, keeping its own rotation values. The
 * entity that comes back is re-registered in CompanionIndex and gets its controller reinstalled.
 * The method returns false when no spot is found or the move yields null.
 */
package com.lorveto.enderbound.gameplay;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

public final class AdvancedTeleport {
    private AdvancedTeleport() {}

    public static boolean recall(EnderMan enderman, ServerPlayer owner) {
        ServerLevel destination = owner.m_183503_();
        BlockPos safe = null;
        // Search growing rings around the owner, skipping the innermost spots.
        for (int radius = 2; radius <= 4 && safe == null; radius++)
            for (int dx = -radius; dx <= radius && safe == null; dx++)
                for (int dz = -radius; dz <= radius && safe == null; dz++) {
                    // Offsets closer than two blocks are skipped: (1,1) gives 2 and is rejected,
                    // while (2,0) gives 4 and is kept.
                    if (dx * dx + dz * dz < 4) continue;
                    BlockPos point = owner.m_142538_().m_142082_(dx, 0, dz);
                    if (CompanionGoal.safeGround(destination, point, enderman)) safe = point;
                }
        if (safe == null) return false;
        // safe is reassigned inside the loop, so it is copied to this unchanging local that the
        // anonymous teleporter can capture.
        BlockPos point = safe;
        Entity entity = enderman.changeDimension(destination, new ITeleporter() {
            @Override public PortalInfo getPortalInfo(Entity traveller, ServerLevel world, Function<ServerLevel, PortalInfo> defaultInfo) {
                return new PortalInfo(new Vec3(point.m_123341_()+0.5, point.m_123342_(), point.m_123343_()+0.5), Vec3.f_82478_, traveller.m_146908_(), traveller.m_146909_());
            }
            @Override public Entity placeEntity(Entity traveller, ServerLevel old, ServerLevel now, float yaw, Function<Boolean, Entity> reposition) {
                // Placement is left to the reposition function the engine supplies, which is
                // passed false.
                return reposition.apply(false);
            }
        });
        if (entity == null) return false;
        // The returned entity may be a different instance from the one passed in, so the index and
        // the controller are applied to the returned one.
        if (entity instanceof EnderMan landed) {
            CompanionIndex.get(destination.m_142572_()).update(landed);
            CompanionEvents.installController(landed);
        }
        return true;
    }
}
