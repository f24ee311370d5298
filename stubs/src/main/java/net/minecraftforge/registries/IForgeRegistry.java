// Stand-in for the host's IForgeRegistry (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    ResourceKey<Registry<V>> getRegistryKey();
    void register(ResourceLocation id, V value);
    V getValue(ResourceLocation id);
    ResourceLocation getKey(V value);
    Collection<V> getValues();
}
