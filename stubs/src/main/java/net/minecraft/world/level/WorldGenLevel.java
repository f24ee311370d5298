// Stand-in for the host's WorldGenLevel (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level;

public interface WorldGenLevel extends LevelAccessor {}
