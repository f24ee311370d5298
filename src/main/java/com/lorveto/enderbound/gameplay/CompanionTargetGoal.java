/*
 * Runs on every tick while the companion's data holds an Owner, clearing any target, anger time
 * and anger target the companion picks up.
 */
package com.lorveto.enderbound.gameplay;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.EnderMan;

/** Keeps an owned companion from targeting or staying angry at anything. */
public final class CompanionTargetGoal extends Goal {
    private final EnderMan enderman;
    public CompanionTargetGoal(EnderMan enderman) { this.enderman = enderman; m_7021_(EnumSet.of(Flag.TARGET)); }
    /**
     * Starts and continues only while the data contains the Owner key.
     */
    @Override public boolean m_8036_() { return CompanionEvents.data(enderman).m_128403_("Owner"); }
    @Override public boolean m_8045_() { return m_8036_(); }
    /**
     * Asks to be ticked every game tick so clearing happens without delay.
     */
    @Override public boolean m_183429_() { return true; }
    @Override public void m_8037_() {
        if (enderman.m_5448_() != null) enderman.m_6710_(null);
        if (enderman.m_6784_() != 0) enderman.m_7870_(0);
        if (enderman.m_6120_() != null) enderman.m_6925_(null);
    }
}
