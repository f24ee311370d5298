// Stand-in for the host's ForgeRegistry (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> ids = new IdentityHashMap<>();
    public ForgeRegistry(ResourceKey<Registry<V>> key) { this.key = key; }
    public ResourceKey<Registry<V>> getRegistryKey() { return key; }
    public void register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) throw new IllegalArgumentException("Duplicate registration " + id);
        byId.put(id, value); ids.put(value, id);
    }
    /**
     * Gives null for an unknown id, where Forge's block and item registries give their default
     * value, air.
     */
    public V getValue(ResourceLocation id) { return byId.get(id); }
    public ResourceLocation getKey(V value) { return ids.get(value); }
    public Collection<V> getValues() { return byId.values(); }
}
