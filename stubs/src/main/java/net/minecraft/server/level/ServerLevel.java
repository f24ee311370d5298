// Stand-in for the host's ServerLevel (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, int minBuildHeight) { super(dimension, false, minBuildHeight); this.server = server; recipes = server.getRecipeManager(); }
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        effects.add(String.format("%d x particle %s at %.1f %.1f %.1f", count, particle, x, y, z));
        // Counts every player on the server, wherever they are, while the game's sendParticles
        // returns how many players in this level were sent the packet.
        return server.m_6846_().getPlayers().size();
    }
    public Entity m_8791_(UUID id) { Entity e = entities.get(id); return e == null || e.isRemoved() ? null : e; }
    public DimensionDataStorage m_8895_() { return dataStorage; }
    public ServerChunkCache m_7726_() { return chunkSource; }
    public MinecraftServer m_142572_() { return server; }
    /**
     * Builds a new chunk object on each call, while the game returns the chunk it keeps loaded.
     */
    public LevelChunk m_6325_(int chunkX, int chunkZ) { return new LevelChunk(this, new ChunkPos(chunkX, chunkZ)); }
    @Override public void tick() { super.tick(); chunkSource.tick(); track(); }
    /** Each player here starts tracking each entity here once: its client gets the entity, then StartTracking is posted. */
    public void track() {
        for (Entity e : getAllEntities()) if (e instanceof ServerPlayer p) {
            p.tracking.removeIf(id -> m_6815_(id) == null);
            for (Entity other : getAllEntities()) if (other != p && p.tracking.add(other.m_142049_())) {
                if (Minecraft.m_91087_().serverPlayer == p) Minecraft.m_91087_().spawn(other);
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(p, other));
            }
        }
    }
}
