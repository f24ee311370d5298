/*
 * Defines the mod's packet channel and its three messages: companion state and a naming prompt go
 * from server to client, and a chosen name comes back. openName sends the prompt with the
 * companion's m_142081_ value, and the client answers with ChooseName for that value. Its handler
 * checks the sender, cleans the name, applies it and calls sync, which pushes filtered data to
 * every player tracking the companion.
 */
package com.lorveto.enderbound.network;

import com.lorveto.enderbound.client.ClientMessages;
import com.lorveto.enderbound.gameplay.CompanionEvents;

import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/** Versioned Forge packets. Server state:client; chosen name:server. */
public final class CompanionNetwork {
    /**
     * Both accept-predicates require exactly "3", so a peer reporting any other version string is
     * refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("enderbound", "companions"), () -> "3", "3"::equals, "3"::equals);

    public record State(int entityId, CompoundTag tag) {
        public void encode(FriendlyByteBuf b) { b.m_130130_(entityId); b.m_130079_(tag); }
        /**
         * A missing tag becomes an empty one, so ClientMessages.state never receives null.
         */
        public static State decode(FriendlyByteBuf b) { int id=b.m_130242_(); CompoundTag t=b.m_130260_(); return new State(id,t==null?new CompoundTag():t); }
        /**
         * DistExecutor runs the queued client call only on the client dist, so a dedicated server
         * never loads ClientMessages.
         */
        public static void handle(State m, Supplier<NetworkEvent.Context> s) { NetworkEvent.Context c=s.get(); c.enqueueWork(()->DistExecutor.unsafeRunWhenOn(Dist.CLIENT, ()->()->ClientMessages.state(m))); c.setPacketHandled(true); }
    }

    public record OpenName(UUID entity, String current) {
        public void encode(FriendlyByteBuf b) { b.m_130077_(entity); b.m_130072_(current, 32); }
        public static OpenName decode(FriendlyByteBuf b) { return new OpenName(b.m_130259_(), b.m_130136_(32)); }
        public static void handle(OpenName m, Supplier<NetworkEvent.Context> s) { NetworkEvent.Context c=s.get(); c.enqueueWork(()->DistExecutor.unsafeRunWhenOn(Dist.CLIENT, ()->()->ClientMessages.name(m))); c.setPacketHandled(true); }
    }

    public record ChooseName(UUID entity, String name) {
        public void encode(FriendlyByteBuf b) { b.m_130077_(entity); b.m_130072_(name, 32); }
        public static ChooseName decode(FriendlyByteBuf b) { return new ChooseName(b.m_130259_(), b.m_130136_(32)); }
        public static void handle(ChooseName m, Supplier<NetworkEvent.Context> s) {
            NetworkEvent.Context c=s.get(); c.enqueueWork(()->{ ServerPlayer p=c.getSender(); if(p==null) return;
                Entity e=p.m_183503_().m_8791_(m.entity); if(!(e instanceof EnderMan man)) return;
                // Proceeds only when the companion's Owner equals the sender's m_142081_ value,
                // NeedsName is set and m_20280_ to it is at most 256; clearing NeedsName below
                // makes each naming single-use.
                CompoundTag t=CompanionEvents.data(man); if(!t.m_128403_("Owner") || !t.m_128342_("Owner").equals(p.m_142081_()) || !t.m_128471_("NeedsName") || p.m_20280_(man)>256) return;
                // Example: "  §aBob\n" strips to "§aBob", loses the § and becomes "aBob"; a result
                // left blank falls back to Verdant for RareGreen companions, otherwise Enderling.
                String n=m.name.strip().replaceAll("[\\p{Cntrl}§]",""); if(n.length()>32) n=n.substring(0,32); if(n.isBlank()) n=t.m_128471_("RareGreen")?"Verdant":"Enderling";
                man.m_6593_(new TextComponent(n)); man.m_20340_(true); t.m_128379_("NeedsName", false); sync(man); }); c.setPacketHandled(true); }
    }

    public static void init() {
        CHANNEL.registerMessage(0, State.class, State::encode, State::decode, State::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(1, OpenName.class, OpenName::encode, OpenName::decode, OpenName::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(2, ChooseName.class, ChooseName::encode, ChooseName::decode, ChooseName::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }
    /**
     * Copies only the listed keys present in the companion's data into a fresh tag; absent keys
     * are omitted, and no other key is sent.
     */
    public static State state(EnderMan man) { CompoundTag t=CompanionEvents.data(man), out=new CompoundTag();
        for(String k:new String[]{"Owner","Candidate","RareGreen","RareAlbino","Personality","Mode","TeleportMode","AttackUntil","PetUntil","ShieldUntil","GiftStack","OfferedPearls","BondPoints","Armor","ArmorPieces","ArmorLegacy","CosmeticColor","HasCosmeticColor","BuildEscrow"}) if(t.m_128441_(k)) out.m_128365_(k,t.m_128423_(k).m_6426_()); return new State(man.m_142049_(),out); }
    /**
     * Sends nothing when the level's f_46443_ is true; otherwise every player tracking the
     * companion gets a State.
     */
    public static void sync(EnderMan man) { if(!man.f_19853_.f_46443_) CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(()->man), state(man)); }
    public static void openName(EnderMan man, ServerPlayer p) { CHANNEL.send(PacketDistributor.PLAYER.with(()->p), new OpenName(man.m_142081_(), man.m_8077_()?man.m_7770_().getString():"")); }
    private CompanionNetwork() { }
}
