// Stand-in for the host's DamageSource (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    public static final DamageSource GENERIC = new DamageSource("generic", null), OUT_OF_WORLD = new DamageSource("outOfWorld", null);
    public final String msgId;
    public final boolean bypassInvulnerability;
    private final Entity entity;
    public DamageSource(String msgId, Entity entity) { this.msgId = msgId; this.entity = entity; bypassInvulnerability = msgId.equals("outOfWorld"); }
    public static DamageSource mobAttack(Entity mob) { return new DamageSource("mob", mob); }
    public static DamageSource playerAttack(Entity player) { return new DamageSource("player", player); }
    public static DamageSource explosion(Entity source) { return new DamageSource("explosion", source); }
    /** An arrow's damage is the shooter's. */
    public static DamageSource arrow(Entity shooter) { return new DamageSource("arrow", shooter); }
    public Entity m_7639_() { return entity; }
}
