// Stand-in for the host's ItemLike (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item m_5456_();
}
