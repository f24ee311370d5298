// Stand-in for the host's CombatTracker (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.damagesource;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.entity.LivingEntity;

public class CombatTracker {
    private final LivingEntity mob;
    private DamageSource last;
    public CombatTracker(LivingEntity mob) { this.mob = mob; }
    public void recordDamage(DamageSource source, float damage) { last = source; }
    /**
     * Builds plain English text in three forms, while the game returns a translated message chosen
     * by damage type.
     */
    public Component m_19293_() {
        String name = mob.m_7755_().getString();
        if (last == null) return new TextComponent(name + " died");
        if (last.msgId.equals("explosion")) return new TextComponent(name + " blew up");
        return new TextComponent(last.m_7639_() == null ? name + " died" : name + " was slain by " + last.m_7639_().m_7755_().getString());
    }
}
