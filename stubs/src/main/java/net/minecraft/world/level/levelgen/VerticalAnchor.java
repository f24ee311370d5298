// Stand-in for the host's VerticalAnchor (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.levelgen;

public class VerticalAnchor {
    public final int y;
    private VerticalAnchor(int y) { this.y = y; }
    public static VerticalAnchor m_158922_(int y) { return new VerticalAnchor(y); }
}
