// Stand-in for the host's EmptyLootItem (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.ItemStack;

public class EmptyLootItem extends LootPoolSingletonContainer {
    private EmptyLootItem(int weight) { super(weight); }
    public ItemStack createItem() { return ItemStack.EMPTY; }
    public static LootPoolSingletonContainer.Builder<?> m_79533_() { return new Builder<EmptyLootItem>(EmptyLootItem::new); }
}
