// Stand-in for the host's LevelChunk (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class LevelChunk {
    public final Level level; public final ChunkPos pos;
    public LevelChunk(Level level, ChunkPos pos) { this.level = level; this.pos = pos; }
}
