// Stand-in for the host's Projectile (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Flies along its motion each tick. */
public abstract class Projectile extends Entity {
    private Entity owner;
    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }
    public Entity m_37282_() { return owner; }
    public void setOwner(Entity owner) { this.owner = owner; }
    /**
     * Moves only; hits nothing, unlike the game.
     */
    @Override public void tick() { super.tick(); Vec3 p = m_20182_().m_82549_(m_20184_()); m_6034_(p.f_82479_, p.f_82480_, p.f_82481_); }
}
