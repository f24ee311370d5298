// Stand-in for the host's Attributes (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("generic.max_health", 20), f_22284_ = new Attribute("generic.armor", 0),
        MOVEMENT_SPEED = new Attribute("generic.movement_speed", .7), ATTACK_DAMAGE = new Attribute("generic.attack_damage", 2);
}
