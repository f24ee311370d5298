// Stand-in for the host's ItemRenderer (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.Font;
import net.minecraft.world.item.ItemStack;

public class ItemRenderer {
    public void m_115203_(ItemStack stack, int x, int y) { if (!stack.m_41619_()) RenderSystem.LOG.add("item " + stack.m_41720_() + " at " + x + "," + y); }
    /**
     * This draws only the stack count, without the durability bar or cooldown overlay that the
     * game also draws here.
     */
    public void m_115169_(Font font, ItemStack stack, int x, int y) { if (stack.m_41613_() > 1) font.drawShadow(null, String.valueOf(stack.m_41613_()), x + 17 - font.m_92895_(String.valueOf(stack.m_41613_())), y + 9, 0xFFFFFF); }
}
