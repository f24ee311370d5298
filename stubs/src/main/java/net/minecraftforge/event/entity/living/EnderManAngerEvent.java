// Stand-in for the host's EnderManAngerEvent (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class EnderManAngerEvent extends LivingEvent {
    private final Player player;
    public EnderManAngerEvent(EnderMan enderman, Player player) { super(enderman); this.player = player; }
    @Override public EnderMan getEntity() { return (EnderMan) super.getEntity(); }
    public Player getPlayer() { return player; }
}
