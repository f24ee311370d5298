// Stand-in for the host's RenderSystem (Minecraft 1.18.2 with Forge 40), not the real game.
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/** Keeps the shader state, and the record of what the GUI drew this frame, one line per draw. */
public final class RenderSystem {
    public static final List<String> LOG = new ArrayList<>();
    public static ShaderInstance shader;
    public static ResourceLocation shaderTexture;
    public static float[] shaderColor = {1, 1, 1, 1};
    public static void m_157427_(Supplier<ShaderInstance> supplier) { shader = supplier.get(); }
    public static void m_157429_(float r, float g, float b, float a) { shaderColor = new float[]{r, g, b, a}; }
    /**
     * The unit is ignored and one texture is kept, unlike the real RenderSystem, which keeps one
     * per unit.
     */
    public static void m_157456_(int unit, ResourceLocation texture) { shaderTexture = texture; }
    private RenderSystem() {}
}
