// Stand-in for the host's LootPool (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootPool {
    public final String name; public final NumberProvider rolls; public final List<LootPoolSingletonContainer> entries;
    private LootPool(String name, NumberProvider rolls, List<LootPoolSingletonContainer> entries) { this.name = name; this.rolls = rolls; this.entries = entries; }
    public static Builder m_79043_() { return new Builder(); }

    public static class Builder {
        private String name; private NumberProvider rolls = ConstantValue.m_165692_(1); private final List<LootPoolSingletonContainer> entries = new ArrayList<>();
        public Builder name(String name) { this.name = name; return this; }
        public Builder m_165133_(NumberProvider rolls) { this.rolls = rolls; return this; }
        /**
         * Only single-item entries fit here, and any other entry type fails the cast, whereas the
         * game's builder takes every entry container.
         */
        public Builder m_79076_(LootPoolEntryContainer.Builder<?> entry) { entries.add((LootPoolSingletonContainer) entry.build()); return this; }
        public LootPool m_79082_() { return new LootPool(name, rolls, List.copyOf(entries)); }
    }
}
