// Stand-in for the host's DustParticleOptions (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.core.particles;

import com.mojang.math.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    public final Vector3f color; public final float scale;
    public DustParticleOptions(Vector3f color, float scale) { this.color = color; this.scale = scale; }
    @Override public String toString() { return "dust " + color + " x" + scale; }
}
