// Stand-in for the host's OverlayTexture (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int f_118083_ = 655360;
}
