// Stand-in for the host's WorldBorder (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    private final double size = 5.9999968E7;
    public boolean m_61937_(BlockPos p) { return Math.abs(p.m_123341_() + .5) < size / 2 && Math.abs(p.m_123343_() + .5) < size / 2; }
}
