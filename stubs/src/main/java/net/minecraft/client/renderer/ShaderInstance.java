// Stand-in for the host's ShaderInstance (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.renderer;

public class ShaderInstance {
    public final String name;
    public ShaderInstance(String name) { this.name = name; }
}
