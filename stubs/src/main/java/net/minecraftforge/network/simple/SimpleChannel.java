// Stand-in for the host's SimpleChannel (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** A loopback channel between the integrated server and its one client: encode, decode, handle. */
public class SimpleChannel {
    /**
     * Codecs are keyed by message class, with the index and direction ignored, where Forge writes
     * the index as a discriminator; send hands a message only to the local client's player, so
     * other players get nothing.
     */
    private record Codec<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}
    public final ResourceLocation name;
    private final Map<Class<?>, Codec<?>> codecs = new HashMap<>();
    /** Every message that reached the client, and the server, in order. */
    public final List<Object> toClient = new ArrayList<>(), toServer = new ArrayList<>();
    public SimpleChannel(ResourceLocation name) { this.name = name; }
    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        codecs.put(type, new Codec<>(index, encoder, decoder, handler));
    }
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        for (ServerPlayer player : target.players()) if (Minecraft.m_91087_().serverPlayer == player) deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null), toClient);
    }
    public <M> void sendToServer(M message) { deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, Minecraft.m_91087_().serverPlayer), toServer); }
    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkEvent.Context context, List<Object> log) {
        Codec<M> codec = (Codec<M>) codecs.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        codec.encoder.accept(message, buf);
        M received = codec.decoder.apply(buf);
        log.add(received);
        codec.handler.accept(received, () -> context);
    }
}
