// Stand-in for the host's Font (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

/** Every character is 6 px wide; split and plainSubstrByWidth measure the same way. */
public class Font {
    public final int lineHeight = 9;
    public int m_92895_(String text) { return text.length() * 6; }
    public int m_92883_(PoseStack pose, String text, float x, float y, int rgb) { return draw(text, x, y, rgb, false); }
    public int drawShadow(PoseStack pose, String text, float x, float y, int rgb) { return draw(text, x, y, rgb, true); }
    public int m_92877_(PoseStack pose, FormattedCharSequence line, float x, float y, int rgb) {
        StringBuilder text = new StringBuilder();
        // Styles are dropped here; the game draws each character with its style.
        line.accept((i, c) -> { text.appendCodePoint(c); return true; });
        return m_92883_(pose, text.toString(), x, y, rgb);
    }
    private int draw(String text, float x, float y, int rgb, boolean shadow) {
        RenderSystem.LOG.add(String.format("text \"%s\" at %d,%d #%06X%s", text, (int) x, (int) y, rgb & 0xFFFFFF, shadow ? " shadow" : ""));
        return (int) x + m_92895_(text);
    }
    public String m_92834_(String text, int maxWidth) { return text.substring(0, Math.max(0, Math.min(text.length(), maxWidth / 6))); }
    /** Word-wraps into lines no wider than maxWidth. */
    public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n")) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                // A word wider than maxWidth stays whole, so that line exceeds it; the game breaks
                // such a word.
                if (line.length() > 0 && m_92895_(line + " " + word) > maxWidth) { lines.add(FormattedCharSequence.forward(line.toString())); line.setLength(0); }
                line.append(line.length() > 0 ? " " : "").append(word);
            }
            lines.add(FormattedCharSequence.forward(line.toString()));
        }
        return lines;
    }
}
