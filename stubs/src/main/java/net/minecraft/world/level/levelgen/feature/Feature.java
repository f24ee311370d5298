// Stand-in for the host's Feature (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    protected Feature(Codec<FC> codec) {}
    /** Places the feature; true when anything was placed. */
    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);
}
