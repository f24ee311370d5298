// Stand-in for the host's PacketDistributor (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PacketDistributor<T> {
    /** The players tracking an entity: in the stand-in, every player in its level but the entity itself. */
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(e -> e.f_19853_.m_6443_(ServerPlayer.class, new net.minecraft.world.phys.AABB(-3e7, -1e4, -3e7, 3e7, 1e4, 3e7), p -> p != e));
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);
    private final Function<T, List<ServerPlayer>> targets;
    private PacketDistributor(Function<T, List<ServerPlayer>> targets) { this.targets = targets; }
    public PacketTarget with(Supplier<T> input) { return new PacketTarget(() -> targets.apply(input.get())); }

    public static class PacketTarget {
        private final Supplier<List<ServerPlayer>> players;
        PacketTarget(Supplier<List<ServerPlayer>> players) { this.players = players; }
        public List<ServerPlayer> players() { return players.get(); }
    }
}
