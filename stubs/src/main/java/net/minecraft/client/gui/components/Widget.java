// Stand-in for the host's Widget (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

public interface Widget {
    void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick);
}
