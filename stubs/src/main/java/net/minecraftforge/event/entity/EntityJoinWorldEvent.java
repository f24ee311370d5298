// Stand-in for the host's EntityJoinWorldEvent (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class EntityJoinWorldEvent extends EntityEvent {
    private final Level world;
    public EntityJoinWorldEvent(Entity entity, Level world) { super(entity); this.world = world; }
    public Level getWorld() { return world; }
}
