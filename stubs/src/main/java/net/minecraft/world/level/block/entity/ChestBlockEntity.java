// Stand-in for the host's ChestBlockEntity (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity implements Container {
    private final NonNullList<ItemStack> items = NonNullList.withSize(27, ItemStack.EMPTY);
    public int changes;
    public ChestBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }
    public int m_6643_() { return items.size(); }
    public ItemStack m_8020_(int slot) { return items.get(slot); }
    /**
     * Stacks above the slot limit are kept whole here; the game trims them to it.
     */
    public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); m_6596_(); }
    public void m_6596_() { changes++; }
    public boolean m_6542_(Player player) { return true; }
}
