// Stand-in for the host's SoundType (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_154654_ = new SoundType("amethyst"), STONE = new SoundType("stone");
    private final String name;
    public SoundType(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
