// Stand-in for the host's PortalInfo (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.portal;

import net.minecraft.world.phys.Vec3;

public class PortalInfo {
    public final Vec3 pos, speed; public final float yRot, xRot;
    public PortalInfo(Vec3 pos, Vec3 speed, float yRot, float xRot) { this.pos = pos; this.speed = speed; this.yRot = yRot; this.xRot = xRot; }
}
