// Stand-in for the host's LookControl (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/** Turns the mob's head toward what it was told to look at this tick. */
public class LookControl {
    private final Mob mob;
    public Vec3 wanted;
    public Entity lookAt;
    public LookControl(Mob mob) { this.mob = mob; }
    /**
     * Both rotation limits are ignored, and tick snaps the head at once. The game turns gradually
     * within those limits.
     */
    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) { lookAt = entity; wanted = new Vec3(entity.m_20185_(), entity.getEyeY(), entity.m_20189_()); }
    public void m_24946_(double x, double y, double z) { lookAt = null; wanted = new Vec3(x, y, z); }
    public void tick() {
        if (wanted == null) return;
        Vec3 d = wanted.m_82546_(new Vec3(mob.m_20185_(), mob.getEyeY(), mob.m_20189_()));
        double h = Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_);
        mob.setRot((float) (Math.atan2(d.f_82481_, d.f_82479_) * 180 / Math.PI) - 90, (float) -(Math.atan2(d.f_82480_, h) * 180 / Math.PI));
    }
}
