// Stand-in for the host's RarityFilter (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.levelgen.placement;

/** One attempt per {@code chance} chunks on average. */
public class RarityFilter extends PlacementModifier {
    public final int chance;
    private RarityFilter(int chance) { this.chance = chance; }
    public static RarityFilter m_191900_(int chance) { return new RarityFilter(chance); }
}
