// Stand-in for the host's ServerChunkCache (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.ChunkPos;

/** Keeps chunk tickets until they expire; every chunk counts as loaded in the stand-in. */
public class ServerChunkCache {
    public record Ticket(TicketType<?> type, ChunkPos pos, int radius, Object key, long expiresAt) {}
    private final ServerLevel level;
    public final List<Ticket> tickets = new ArrayList<>();
    ServerChunkCache(ServerLevel level) { this.level = level; }
    public <T> void m_8387_(TicketType<T> type, ChunkPos pos, int radius, T key) { tickets.add(new Ticket(type, pos, radius, key, level.m_46467_() + type.lifespan)); }
    /**
     * Unlike the game, a lifespan-0 ticket expires here.
     */
    void tick() { tickets.removeIf(t -> t.expiresAt <= level.m_46467_()); }
}
