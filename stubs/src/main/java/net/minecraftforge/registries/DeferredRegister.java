// Stand-in for the host's DeferredRegister (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private DeferredRegister(ResourceKey<? extends Registry<T>> key, IForgeRegistry<T> registry, String modid) { this.key = key; this.registry = registry; this.modid = modid; }
    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) { return new DeferredRegister<>(registry.getRegistryKey(), registry, modid); }
    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) { return new DeferredRegister<>(key, null, modid); }
    /**
     * A repeated name or a call after registration has fired is not refused here, where Forge
     * throws; a repeated name fails only later in fill, and only when a registry was given.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.put(object, supplier);
        return object;
    }
    /** Fills the entries, in declaration order, when the host fires registration for this registry. */
    public void register(IEventBus bus) { bus.addListener(EventPriority.NORMAL, false, RegistryEvent.Register.class, this::fill); }
    @SuppressWarnings("unchecked")
    private void fill(RegistryEvent.Register event) {
        if (!event.registryKey.equals(key)) return;
        entries.forEach((object, supplier) -> {
            T value = supplier.get();
            if (registry != null) registry.register(object.getId(), value);
            ((RegistryObject<T>) object).bind(value);
        });
    }
}
