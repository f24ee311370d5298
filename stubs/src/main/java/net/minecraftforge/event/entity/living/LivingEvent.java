// Stand-in for the host's LivingEvent (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.Cancelable;

public class LivingEvent extends EntityEvent {
    private final LivingEntity living;
    public LivingEvent(LivingEntity living) { super(living); this.living = living; }
    public LivingEntity getEntityLiving() { return living; }

    @Cancelable
    public static class LivingUpdateEvent extends LivingEvent {
        public LivingUpdateEvent(LivingEntity living) { super(living); }
    }
}
