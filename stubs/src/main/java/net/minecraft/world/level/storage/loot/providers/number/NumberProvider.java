// Stand-in for the host's NumberProvider (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.storage.loot.providers.number;

import java.util.Random;

public interface NumberProvider {
    float getFloat(Random random);
}
