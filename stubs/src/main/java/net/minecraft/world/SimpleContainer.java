// Stand-in for the host's SimpleContainer (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final NonNullList<ItemStack> items;
    public SimpleContainer(int slots) { items = NonNullList.withSize(slots, ItemStack.EMPTY); }
    public int m_6643_() { return items.size(); }
    public ItemStack m_8020_(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.EMPTY; }
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        if (!stack.m_41619_() && stack.m_41613_() > m_6893_()) stack.m_41764_(m_6893_());
        m_6596_();
    }
    /**
     * Does nothing here, while the game's setChanged tells each registered listener, and this stub
     * keeps no listeners.
     */
    public void m_6596_() {}
    public boolean m_6542_(Player player) { return true; }
    /** Adds a copy, merging into same stacks first, then the first empty slot; returns what did not fit. */
    public ItemStack m_19173_(ItemStack stack) {
        ItemStack rest = stack.m_41777_();
        for (int i = 0; i < items.size() && !rest.m_41619_(); i++) {
            ItemStack slot = items.get(i);
            if (slot.m_41619_() || !ItemStack.m_150942_(slot, rest)) continue;
            int n = Math.min(rest.m_41613_(), Math.min(m_6893_(), slot.m_41741_()) - slot.m_41613_());
            if (n > 0) { slot.m_41769_(n); rest.m_41774_(n); m_6596_(); }
        }
        for (int i = 0; i < items.size() && !rest.m_41619_(); i++)
            if (items.get(i).m_41619_()) { m_6836_(i, rest.m_41777_()); rest.m_41764_(0); }
        return rest.m_41619_() ? ItemStack.EMPTY : rest;
    }
    public boolean m_19183_(ItemStack stack) {
        for (ItemStack slot : items) if (slot.m_41619_() || ItemStack.m_150942_(slot, stack) && slot.m_41613_() < slot.m_41741_()) return true;
        return false;
    }
}
