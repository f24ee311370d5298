// Stand-in for the host's FMLEnvironment (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
    /** The physical side this game runs as; the stand-in runs the integrated client game. */
    public static Dist dist = Dist.CLIENT;
    private FMLEnvironment() {}
}
