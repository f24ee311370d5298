// Stand-in for the host's FeatureConfiguration (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {}
