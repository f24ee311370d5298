// Stand-in for the host's Biome (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.biome;

public final class Biome {
    public enum BiomeCategory { NONE, PLAINS, FOREST, DESERT, OCEAN, THEEND, NETHER }
    private Biome() {}
}
