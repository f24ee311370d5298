// Stand-in for the host's ClientLevel (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

/** The client's copy of the level its player is in: its own entity objects, kept in step by the host. */
public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension, int minBuildHeight, RecipeManager recipes) { super(dimension, true, minBuildHeight); this.recipes = recipes; }
}
