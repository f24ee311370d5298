// Stand-in for the host's Registry (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/** Only the registry keys; entries live in ForgeRegistries and in each DeferredRegister. */
public abstract class Registry<T> {
    public static final ResourceKey<Registry<Level>> f_122819_ = ResourceKey.createRegistryKey("dimension");
    public static final ResourceKey<Registry<Block>> f_122901_ = ResourceKey.createRegistryKey("block");
    public static final ResourceKey<Registry<Item>> ITEM_REGISTRY = ResourceKey.createRegistryKey("item");
    public static final ResourceKey<Registry<Feature<?>>> f_122838_ = ResourceKey.createRegistryKey("worldgen/feature");
    public static final ResourceKey<Registry<ConfiguredFeature<?, ?>>> f_122881_ = ResourceKey.createRegistryKey("worldgen/configured_feature");
    public static final ResourceKey<Registry<PlacedFeature>> f_194567_ = ResourceKey.createRegistryKey("worldgen/placed_feature");
}
