// Stand-in for the host's LootPoolSingletonContainer (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.storage.loot.entries;

import java.util.function.IntFunction;

import net.minecraft.world.item.ItemStack;

/** A weighted entry that yields one stack (empty for EmptyLootItem). */
public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    public final int weight;
    protected LootPoolSingletonContainer(int weight) { this.weight = weight; }
    public abstract ItemStack createItem();

    public static class Builder<T> extends LootPoolEntryContainer.Builder<T> {
        private final IntFunction<LootPoolSingletonContainer> factory; private int weight = 1;
        Builder(IntFunction<LootPoolSingletonContainer> factory) { this.factory = factory; }
        public Builder<T> m_79707_(int weight) { this.weight = weight; return this; }
        public LootPoolSingletonContainer build() { return factory.apply(weight); }
    }
}
