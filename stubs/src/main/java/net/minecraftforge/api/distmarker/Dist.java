// Stand-in for the host's Dist (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
