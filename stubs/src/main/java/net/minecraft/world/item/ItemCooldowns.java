// Stand-in for the host's ItemCooldowns (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** Cooldowns per item, counted down by the player's tick. */
public class ItemCooldowns {
    private final Map<Item, Integer> ends = new HashMap<>();
    private int tickCount;
    public boolean m_41519_(Item item) { return ends.getOrDefault(item, 0) > tickCount; }
    public void m_41524_(Item item, int ticks) { ends.put(item, tickCount + ticks); }
    public void tick() { tickCount++; ends.values().removeIf(end -> end <= tickCount); }
}
