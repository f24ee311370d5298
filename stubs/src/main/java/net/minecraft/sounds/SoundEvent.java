// Stand-in for the host's SoundEvent (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    public final ResourceLocation location;
    public SoundEvent(ResourceLocation location) { this.location = location; }
    @Override public String toString() { return location.toString(); }
}
