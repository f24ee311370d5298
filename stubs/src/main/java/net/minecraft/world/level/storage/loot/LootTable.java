// Stand-in for the host's LootTable (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

public class LootTable {
    public final List<LootPool> pools = new ArrayList<>();
    /**
     * Unlike Forge, this does not refuse adding to a frozen table.
     */
    public void addPool(LootPool pool) {
        if (pools.stream().anyMatch(p -> p.name != null && p.name.equals(pool.name))) throw new RuntimeException("Attempted to add a duplicate pool to loot table: " + pool.name);
        pools.add(pool);
    }
    public LootPool getPool(String name) { return pools.stream().filter(p -> name.equals(p.name)).findFirst().orElse(null); }
}
