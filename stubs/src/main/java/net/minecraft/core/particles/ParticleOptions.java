// Stand-in for the host's ParticleOptions (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.core.particles;

public interface ParticleOptions {}
