// Stand-in for the host's Zombie (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/** A plain hostile mob for the host's worlds (the mod names none but the Enderman and the Creeper). */
public class Zombie extends Monster {
    /**
     * Never burns in daylight, unlike the game.
     */
    public Zombie(EntityType<? extends Zombie> type, Level level) { super(type, level); defineAttribute(Attributes.MOVEMENT_SPEED, .23); defineAttribute(Attributes.ATTACK_DAMAGE, 3); }
}
