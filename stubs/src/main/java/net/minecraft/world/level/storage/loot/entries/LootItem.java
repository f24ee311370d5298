// Stand-in for the host's LootItem (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class LootItem extends LootPoolSingletonContainer {
    public final Item item;
    private LootItem(Item item, int weight) { super(weight); this.item = item; }
    public ItemStack createItem() { return new ItemStack(item); }
    public static LootPoolSingletonContainer.Builder<?> m_79579_(ItemLike item) { return new Builder<LootItem>(w -> new LootItem(item.m_5456_(), w)); }
}
