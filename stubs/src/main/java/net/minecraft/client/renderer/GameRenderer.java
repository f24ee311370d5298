// Stand-in for the host's GameRenderer (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");
    public static ShaderInstance m_172817_() { return POSITION_TEX; }
}
