/*
 * Defines the companion personalities, each with a display label, a follow distance and an attack
 * cooldown, and reads one back from a tag by its stored constant name.
 */
package com.lorveto.enderbound.gameplay;

import net.minecraft.nbt.CompoundTag;

public enum CompanionPersonality {
    LOYAL("Loyal", 3, 20), SHY("Shy", 6, 25), AGGRESSIVE("Aggressive", 3, 10),
    CURIOUS("Curious", 4, 20), GUARDIAN("Guardian", 3, 18), PLAYFUL("Playful", 3, 20);
    public final String label; public final int followDistance; public final int attackCooldown;
    CompanionPersonality(String label, int followDistance, int attackCooldown) { this.label = label; this.followDistance = followDistance; this.attackCooldown = attackCooldown; }
    /**
     * Any stored string that names no constant falls back to LOYAL.
     */
    public static CompanionPersonality read(CompoundTag tag) { try { return valueOf(tag.m_128461_("Personality")); } catch (IllegalArgumentException e) { return LOYAL; } }
}
