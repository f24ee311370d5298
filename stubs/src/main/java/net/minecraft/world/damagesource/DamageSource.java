// Stand-in for the host's DamageSource (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    public final String msgId;
    private final Entity entity;
    public DamageSource(String msgId, Entity entity) { this.msgId = msgId; this.entity = entity; }
    public static DamageSource mobAttack(Entity mob) { return new DamageSource("mob", mob); }
    public static DamageSource playerAttack(Entity player) { return new DamageSource("player", player); }
    /**
     * The msgId is always explosion here, while the game uses explosion.player when it is given an
     * entity.
     */
    public static DamageSource explosion(Entity source) { return new DamageSource("explosion", source); }
    public Entity m_7639_() { return entity; }
}
