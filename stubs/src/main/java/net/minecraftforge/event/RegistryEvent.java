// Stand-in for the host's RegistryEvent (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.event;

import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;

public class RegistryEvent extends Event {
    /** Fired on the mod bus once per registry: blocks, items, features, configured features, placed features. */
    public static class Register extends RegistryEvent {
        public final ResourceKey<?> registryKey;
        public Register(ResourceKey<?> registryKey) { this.registryKey = registryKey; }
    }
}
