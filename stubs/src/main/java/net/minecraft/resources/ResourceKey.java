// Stand-in for the host's ResourceKey (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.resources;

import net.minecraft.core.Registry;

/**
 * Keys are built fresh and compared by value here, while the game interns each key, so equal keys
 * are one object.
 */
public class ResourceKey<T> {
    private final ResourceLocation registry, location;
    private ResourceKey(ResourceLocation registry, ResourceLocation location) { this.registry = registry; this.location = location; }
    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registry, ResourceLocation id) { return new ResourceKey<>(registry.location, id); }
    public static <T> ResourceKey<Registry<T>> createRegistryKey(String name) { return new ResourceKey<>(new ResourceLocation("root"), new ResourceLocation(name)); }
    public ResourceLocation m_135782_() { return location; }
    @Override public boolean equals(Object o) { return o instanceof ResourceKey<?> k && k.registry.equals(registry) && k.location.equals(location); }
    @Override public int hashCode() { return 31 * registry.hashCode() + location.hashCode(); }
    @Override public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }
}
