// Stand-in for the host's CommandSourceStack (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.Util;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final CommandSource source; private final Vec3 position; private final ServerLevel level; private final int permission; private final Entity entity;
    public CommandSourceStack(CommandSource source, Vec3 position, ServerLevel level, int permission, Entity entity) { this.source = source; this.position = position; this.level = level; this.permission = permission; this.entity = entity; }
    public boolean m_6761_(int level) { return permission >= level; }
    public ServerLevel m_81372_() { return level; }
    public Vec3 m_81371_() { return position; }
    public MinecraftServer getServer() { return level.m_142572_(); }
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw new CommandSyntaxException(new TextComponent("A player is required to run this command here"));
    }
    /**
     * The broadcastToOps flag is ignored and the message always goes to the source, while the game
     * also relays it to operators and honours the source's wish to receive success output.
     */
    public void m_81354_(Component message, boolean broadcastToOps) { source.m_6352_(message, Util.f_137441_); }
    /**
     * The game styles a failure message red before sending it, but here it goes unchanged.
     */
    public void m_81352_(Component message) { source.m_6352_(message, Util.f_137441_); }
}
