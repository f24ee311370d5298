// Stand-in for the host's RegistryObject (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private T value;
    RegistryObject(ResourceLocation id) { this.id = id; }
    void bind(T value) { this.value = value; }
    public ResourceLocation getId() { return id; }
    public T get() { return Objects.requireNonNull(value, () -> "Registry Object not present: " + id); }
    /**
     * Wraps the value in a direct holder, where Forge returns the registry's reference holder.
     */
    public Optional<Holder<T>> getHolder() { T v = value; return v == null ? Optional.empty() : Optional.of(Holder.direct(v)); }
}
