// Stand-in for the host's AbstractContainerMenu (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;

public abstract class AbstractContainerMenu {
    public final MenuType<?> menuType; public final int containerId;
    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }
    public abstract boolean stillValid(Player player);
    public void removed(Player player) {}
}
