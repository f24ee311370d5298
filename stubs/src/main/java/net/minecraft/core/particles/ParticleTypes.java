// Stand-in for the host's ParticleTypes (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType f_123760_ = new SimpleParticleType("portal");
    public static final SimpleParticleType f_123750_ = new SimpleParticleType("heart");
    public static final SimpleParticleType f_123748_ = new SimpleParticleType("happy_villager");
    private ParticleTypes() {}
}
