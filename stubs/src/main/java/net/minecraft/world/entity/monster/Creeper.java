// Stand-in for the host's Creeper (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.entity.monster;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {
    private static final int MAX_SWELL = 30, RADIUS = 3;
    private int swell, oldSwell, swellDir = -1;
    private boolean ignited;
    public Creeper(EntityType<? extends Creeper> type, Level level) { super(type, level); }
    public boolean m_32311_() { return ignited; }
    public void ignite() { ignited = true; }
    public int m_32310_() { return swellDir; }
    public float m_32320_(float partialTick) { return (oldSwell + (swell - oldSwell) * partialTick) / (MAX_SWELL - 2); }
    /** Swells while ignited or with its target within 7 blocks, and explodes when full. */
    @Override protected void aiStep() {
        super.aiStep();
        if (f_19853_.f_46443_) return;
        swellDir = ignited || m_5448_() != null && m_20280_(m_5448_()) < 49 ? 1 : -1;
        oldSwell = swell;
        swell = Math.max(0, swell + swellDir);
        if (swell >= MAX_SWELL) explode();
    }
    private void explode() {
        m_146870_();
        double reach = RADIUS * 2;
        // Unlike the game's explosion, this one breaks no blocks, gives no knockback and ignores
        // any cover between the creeper and the entity it hits.
        for (LivingEntity e : f_19853_.m_6443_(LivingEntity.class, m_142469_().m_82400_(reach), e -> e != this)) {
            double q = 1 - Math.sqrt(e.m_20280_(this)) / reach;
            if (q > 0) e.hurt(DamageSource.explosion(this), (float) (int) ((q * q + q) / 2 * 7 * reach + 1));
        }
        f_19853_.effects.add(String.format("explosion at %.1f %.1f %.1f", m_20185_(), m_20186_(), m_20189_()));
    }
}
