// Stand-in for the host's ServerPlayer (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    /** The recipe ids unlocked in this player's recipe book. */
    public final Set<ResourceLocation> knownRecipes = new HashSet<>();
    /** The ids of the entities this player tracks (whose spawn reached the player's client). */
    public final Set<Integer> tracking = new HashSet<>();
    /**
     * This is set by hand here; the game takes it from the server's operator list.
     */
    public int permissionLevel;
    /** An offline-mode player: the UUID comes from the name, as the game makes it. */
    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        f_8924_ = server;
    }
    public ServerLevel m_183503_() { return (ServerLevel) f_19853_; }
    /** Moves the player, into another level when it differs, then posts PlayerChangedDimensionEvent. */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        ServerLevel from = m_183503_();
        m_7678_(x, y, z, yRot, xRot);
        if (from == level) return;
        closeContainer(); tracking.clear(); from.removeEntity(this); level.m_7967_(this);
        ResourceKey<Level> old = from.m_46472_();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, old, level.m_46472_()));
    }
    /** Closes the menu and, as the game's close packet does, the screen showing it on this player's client. */
    @Override public void closeContainer() { Minecraft client = Minecraft.m_91087_(); if (containerMenu != null && client.serverPlayer == this) client.m_91152_(null); super.closeContainer(); }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, m_20182_(), m_183503_(), permissionLevel, this); }
    @Override public void m_7902_(ResourceLocation[] recipes) {
        for (ResourceLocation id : recipes) if (f_8924_.getRecipeManager().m_44043_(id).isPresent()) knownRecipes.add(id);
    }
}
