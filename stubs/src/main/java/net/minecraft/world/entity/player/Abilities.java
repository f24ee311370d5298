// Stand-in for the host's Abilities (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
    public boolean mayBuild = true;
}
