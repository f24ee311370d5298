// Stand-in for the host's Button (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    public interface OnPress { void onPress(Button button); }
    private final OnPress onPress;
    public Button(int x, int y, int width, int height, Component message, OnPress onPress) { super(x, y, width, height, message); this.onPress = onPress; }
    @Override public void onClick(double mx, double my) { onPress.onPress(this); }
    /**
     * Logs a text line instead of drawing the button texture and label.
     */
    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        if (visible) RenderSystem.LOG.add(String.format("button [%s] at %d,%d size %dx%d%s", message.getString(), x, y, width, height, f_93623_ ? "" : " inactive"));
    }
}
