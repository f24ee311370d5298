// Stand-in for the host's SoundEvents (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11850_ = new SoundEvent(new ResourceLocation("entity.enderman.scream"));
    public static final SoundEvent f_11899_ = new SoundEvent(new ResourceLocation("entity.fox.teleport"));
    private SoundEvents() {}
}
