// Stand-in for the host's CollisionContext (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {}
