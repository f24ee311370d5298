// Stand-in for the host's LootPoolEntryContainer (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.storage.loot.entries;

public abstract class LootPoolEntryContainer {
    public abstract static class Builder<T> {
        public abstract LootPoolEntryContainer build();
    }
}
