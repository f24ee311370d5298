// Stand-in for the host's BiomeGenerationSettings (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class BiomeGenerationSettings {
    public static class Builder {
        public final Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> features = new EnumMap<>(GenerationStep.Decoration.class);
        public Builder m_204201_(GenerationStep.Decoration step, Holder<PlacedFeature> feature) { features.computeIfAbsent(step, s -> new ArrayList<>()).add(feature); return this; }
    }
}
