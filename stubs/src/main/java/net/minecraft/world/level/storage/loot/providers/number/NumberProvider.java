// Stand-in for the host's NumberProvider (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.storage.loot.providers.number;

public interface NumberProvider {}
