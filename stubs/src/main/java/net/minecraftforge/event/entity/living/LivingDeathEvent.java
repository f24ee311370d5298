// Stand-in for the host's LivingDeathEvent (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingDeathEvent extends LivingEvent {
    private final DamageSource source;
    public LivingDeathEvent(LivingEntity living, DamageSource source) { super(living); this.source = source; }
    public DamageSource getSource() { return source; }
}
