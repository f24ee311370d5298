// Stand-in for the host's SimpleParticleType (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {
    private final String name;
    public SimpleParticleType(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
