// Stand-in for the host's EntityMobGriefingEvent (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;

/** ALLOW or DENY overrides the mobGriefing game rule. */
public class EntityMobGriefingEvent extends EntityEvent {
    public EntityMobGriefingEvent(Entity entity) { super(entity); }
}
