// Stand-in for the host's LootTableLoadEvent (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class LootTableLoadEvent extends Event {
    /**
     * No setTable here; handlers cannot replace the table, unlike Forge.
     */
    private final ResourceLocation name; private final LootTable table;
    public LootTableLoadEvent(ResourceLocation name, LootTable table) { this.name = name; this.table = table; }
    public ResourceLocation getName() { return name; }
    public LootTable getTable() { return table; }
}
