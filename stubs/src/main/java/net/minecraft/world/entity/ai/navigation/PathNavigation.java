// Stand-in for the host's PathNavigation (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/** Walks the mob in a straight line toward its target, speed x movement speed blocks a tick; no path farther than 80 blocks. */
public abstract class PathNavigation {
    /**
     * The game bounds paths by the mob's follow range attribute, not a fixed 80.
     */
    private static final double MAX_DISTANCE = 80;
    protected final Mob mob;
    private Vec3 target;
    private Entity targetEntity;
    private double speed;
    protected PathNavigation(Mob mob) { this.mob = mob; }
    public boolean m_26519_(double x, double y, double z, double speed) {
        Vec3 goal = new Vec3(x, y, z);
        if (mob.m_20238_(goal) > MAX_DISTANCE * MAX_DISTANCE) return false;
        target = goal; targetEntity = null; this.speed = speed;
        return true;
    }
    public boolean m_5624_(Entity entity, double speed) {
        if (mob.m_20280_(entity) > MAX_DISTANCE * MAX_DISTANCE) return false;
        targetEntity = entity; target = null; this.speed = speed;
        return true;
    }
    public void m_26573_() { target = null; targetEntity = null; }
    public void tick() {
        if (targetEntity != null && targetEntity.isRemoved()) m_26573_();
        Vec3 goal = targetEntity != null ? targetEntity.m_20182_() : target;
        if (goal == null) return;
        Vec3 d = goal.m_82546_(mob.m_20182_());
        double distance = Math.sqrt(d.m_82556_()), step = speed * mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
        if (targetEntity != null && distance <= 1) return;
        // Steps straight through blocks with no pathfinding, unlike the game, which follows a
        // computed path.
        Vec3 next = distance <= step ? goal : mob.m_20182_().m_82549_(d.m_82490_(step / distance));
        mob.m_6034_(next.f_82479_, next.f_82480_, next.f_82481_);
        if (next == goal && targetEntity == null) m_26573_();
    }
}
