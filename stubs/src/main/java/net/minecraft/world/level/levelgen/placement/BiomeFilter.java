// Stand-in for the host's BiomeFilter (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.levelgen.placement;

/** Keeps positions whose biome lists the feature. */
public class BiomeFilter extends PlacementModifier {
    /**
     * Each call makes a new filter here; the game shares one instance.
     */
    public static BiomeFilter m_191561_() { return new BiomeFilter(); }
}
