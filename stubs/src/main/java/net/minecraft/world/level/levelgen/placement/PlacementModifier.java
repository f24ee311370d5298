// Stand-in for the host's PlacementModifier (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.levelgen.placement;

public abstract class PlacementModifier {}
