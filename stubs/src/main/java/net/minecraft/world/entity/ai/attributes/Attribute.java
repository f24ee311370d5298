// Stand-in for the host's Attribute (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    public final String name; public final double defaultValue;
    public Attribute(String name, double defaultValue) { this.name = name; this.defaultValue = defaultValue; }
}
