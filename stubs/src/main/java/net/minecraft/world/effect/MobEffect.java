// Stand-in for the host's MobEffect (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.effect;

public class MobEffect {
    public final String name;
    public MobEffect(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
