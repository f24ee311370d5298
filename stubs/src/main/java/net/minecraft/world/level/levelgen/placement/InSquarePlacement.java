// Stand-in for the host's InSquarePlacement (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.levelgen.placement;

/** Spreads the position randomly within the chunk. */
public class InSquarePlacement extends PlacementModifier {
    /**
     * Each call makes a new placement here; the game shares one instance.
     */
    public static InSquarePlacement m_191715_() { return new InSquarePlacement(); }
}
