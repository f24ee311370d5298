// Stand-in for the host's Inventory (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** 36 main slots (0-8 the hotbar), 4 armour slots and the off hand: 41 in all. */
public class Inventory implements Container {
    public final Player player;
    public final NonNullList<ItemStack> items = NonNullList.withSize(41, ItemStack.EMPTY);
    public int selected;
    public Inventory(Player player) { this.player = player; }
    public int m_6643_() { return items.size(); }
    public ItemStack m_8020_(int slot) { return items.get(slot); }
    public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); }
    public void m_6596_() {}
    public boolean m_6542_(Player player) { return true; }
    public ItemStack getSelected() { return items.get(selected); }
    /** Puts as much as fits into the main slots, merging first; the argument shrinks in place. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int before = stack.m_41613_();
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++)
            for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
                ItemStack slot = items.get(i);
                // The game merges into the selected slot and off hand first; here only slots 0-35,
                // in order.
                if (pass == 0 && !slot.m_41619_() && ItemStack.m_150942_(slot, stack)) {
                    int n = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
                    if (n > 0) { slot.m_41769_(n); stack.m_41774_(n); }
                } else if (pass == 1 && slot.m_41619_()) {
                    items.set(i, stack.m_41620_(Math.min(stack.m_41613_(), stack.m_41741_())));
                }
            }
        return stack.m_41613_() < before;
    }
}
