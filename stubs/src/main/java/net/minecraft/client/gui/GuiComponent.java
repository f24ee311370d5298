// Stand-in for the host's GuiComponent (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;

/**
 * Draws nothing: fill and blit only log a text line, unlike the game's, which render.
 */
public abstract class GuiComponent {
    public static void m_93172_(PoseStack pose, int x1, int y1, int x2, int y2, int argb) { RenderSystem.LOG.add(String.format("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, argb)); }
    public static void m_93208_(PoseStack pose, Font font, String text, int centerX, int y, int rgb) { font.drawShadow(pose, text, centerX - font.m_92895_(text) / 2F, y, rgb); }
    public static void m_93215_(PoseStack pose, Font font, Component text, int centerX, int y, int rgb) { m_93208_(pose, font, text.getString(), centerX, y, rgb); }
    public static void m_93133_(PoseStack pose, int x, int y, float u, float v, int w, int h, int texW, int texH) { RenderSystem.LOG.add(String.format("blit %s at %d,%d size %dx%d", RenderSystem.shaderTexture, x, y, w, h)); }
}
