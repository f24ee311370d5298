// Stand-in for the host's BiomeGenerationSettingsBuilder (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.common.world;

import net.minecraft.world.level.biome.BiomeGenerationSettings;

public class BiomeGenerationSettingsBuilder extends BiomeGenerationSettings.Builder {}
