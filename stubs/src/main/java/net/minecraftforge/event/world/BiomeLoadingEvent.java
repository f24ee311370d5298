// Stand-in for the host's BiomeLoadingEvent (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.event.world;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.eventbus.api.Event;

/**
 * Carries only name, category and generation; Forge's event also carries climate, effects and
 * spawns.
 */
public class BiomeLoadingEvent extends Event {
    private final ResourceLocation name; private final Biome.BiomeCategory category; private final BiomeGenerationSettingsBuilder generation;
    public BiomeLoadingEvent(ResourceLocation name, Biome.BiomeCategory category, BiomeGenerationSettingsBuilder generation) { this.name = name; this.category = category; this.generation = generation; }
    public ResourceLocation getName() { return name; }
    public Biome.BiomeCategory getCategory() { return category; }
    public BiomeGenerationSettingsBuilder getGeneration() { return generation; }
}
