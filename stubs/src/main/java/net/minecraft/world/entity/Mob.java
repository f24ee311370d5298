// Stand-in for the host's Mob (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector(), f_21346_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this) {};
    private final LookControl lookControl = new LookControl(this);
    private LivingEntity target;
    private boolean persistenceRequired;
    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return lookControl; }
    public void m_21530_() { persistenceRequired = true; }
    public boolean isPersistenceRequired() { return persistenceRequired; }
    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity target) { this.target = target; }
    /** A melee hit for the mob's attack damage. */
    @Override public boolean m_7327_(Entity target) {
        // Deals only the base attack damage. The game's melee hit also adds enchantment damage,
        // knockback and fire aspect.
        boolean hit = target instanceof LivingEntity living && living.hurt(DamageSource.mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
        if (hit) setLastHurtMob(target);
        return hit;
    }
    /** Server side: target goals, goals, then navigation and look control. */
    @Override protected void aiStep() {
        if (f_19853_.f_46443_) return;
        // The game also ticks sensing, move control and jump control in this step.
        f_21346_.tick(); f_21345_.tick(); navigation.tick(); lookControl.tick();
    }
    @Override protected void addAdditionalSaveData(CompoundTag tag) { super.addAdditionalSaveData(tag); tag.m_128379_("PersistenceRequired", persistenceRequired); }
    @Override protected void readAdditionalSaveData(CompoundTag tag) { super.readAdditionalSaveData(tag); persistenceRequired = tag.m_128471_("PersistenceRequired"); }
}
