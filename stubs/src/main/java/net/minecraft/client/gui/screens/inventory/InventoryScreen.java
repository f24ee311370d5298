// Stand-in for the host's InventoryScreen (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.world.entity.LivingEntity;

public class InventoryScreen {
    /**
     * Only logs; the game renders the entity.
     */
    public static void m_98850_(int x, int y, int scale, float lookX, float lookY, LivingEntity entity) { RenderSystem.LOG.add(String.format("entity %s at %d,%d scale %d", entity.m_7755_().getString(), x, y, scale)); }
}
