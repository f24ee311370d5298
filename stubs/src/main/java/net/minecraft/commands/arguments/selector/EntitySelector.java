// Stand-in for the host's EntitySelector (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.commands.arguments.selector;

import java.util.UUID;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

/** Selects one entity by UUID, or a player by name. */
public class EntitySelector {
    private final String target;
    public EntitySelector(String target) { this.target = target; }
    public Entity findSingleEntity(CommandSourceStack source) throws CommandSyntaxException {
        UUID id = null;
        try { id = UUID.fromString(target); } catch (IllegalArgumentException e) { /* a player name */ }
        for (ServerLevel level : source.getServer().getAllLevels()) for (Entity e : level.getAllEntities())
            if (!e.isRemoved() && (id != null ? e.m_142081_().equals(id) : e instanceof net.minecraft.world.entity.player.Player && e.m_7755_().getString().equals(target))) return e;
        throw new CommandSyntaxException(new TextComponent("No entity was found"));
    }
}
