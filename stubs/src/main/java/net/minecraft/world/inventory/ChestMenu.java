// Stand-in for the host's ChestMenu (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

/** A 9 x rows view of the container: opening it calls startOpen, closing it stopOpen. */
public class ChestMenu extends AbstractContainerMenu {
    private final Container container; private final int rows;
    /**
     * Unlike the game, this menu has no slots to move items through.
     */
    public ChestMenu(MenuType<?> type, int containerId, Inventory inventory, Container container, int rows) {
        super(type, containerId);
        if (container.m_6643_() < rows * 9) throw new IllegalArgumentException("Container size " + container.m_6643_() + " is smaller than expected " + rows * 9);
        this.container = container; this.rows = rows;
        container.m_5856_(inventory.player);
    }
    public static ChestMenu m_39237_(int containerId, Inventory inventory, Container container) { return new ChestMenu(MenuType.f_39959_, containerId, inventory, container, 3); }
    public Container getContainer() { return container; }
    public int getRowCount() { return rows; }
    public boolean stillValid(Player player) { return container.m_6542_(player); }
    @Override public void removed(Player player) { container.m_5785_(player); }
}
