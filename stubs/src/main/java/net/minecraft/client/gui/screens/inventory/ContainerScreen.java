// Stand-in for the host's ContainerScreen (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;

/** The chest screen: its title and the stacks in its slots. */
public class ContainerScreen extends Screen {
    public final AbstractContainerMenu menu;
    public ContainerScreen(AbstractContainerMenu menu, Component title) { super(title); this.menu = menu; }
    /**
     * Draws no chest texture or inventory, unlike the game.
     */
    @Override public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        f_96547_.m_92883_(pose, f_96539_.getString(), 8, 6, 0x404040);
        if (menu instanceof ChestMenu chest) for (int i = 0; i < chest.getRowCount() * 9; i++) f_96542_.m_115203_(chest.getContainer().m_8020_(i), 8 + i % 9 * 18, 18 + i / 9 * 18);
        super.m_6305_(pose, mouseX, mouseY, partialTick);
    }
}
