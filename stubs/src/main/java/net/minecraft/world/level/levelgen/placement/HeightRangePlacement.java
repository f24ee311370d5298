// Stand-in for the host's HeightRangePlacement (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.world.level.levelgen.VerticalAnchor;

/** A uniform height between the two anchors. */
public class HeightRangePlacement extends PlacementModifier {
    public final VerticalAnchor min, max;
    private HeightRangePlacement(VerticalAnchor min, VerticalAnchor max) { this.min = min; this.max = max; }
    public static HeightRangePlacement m_191680_(VerticalAnchor min, VerticalAnchor max) { return new HeightRangePlacement(min, max); }
}
