// Stand-in for the host's EntityArgument (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.world.entity.Entity;

public class EntityArgument implements ArgumentType<EntitySelector> {
    public static EntityArgument m_91449_() { return new EntityArgument(); }
    /**
     * This does not read @ selectors as the game does, and it leaves the reader's cursor where it
     * was.
     */
    public EntitySelector parse(StringReader reader) { return new EntitySelector(reader.getString()); }
    public static Entity m_91452_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException { return context.getArgument(name, EntitySelector.class).findSingleEntity(context.getSource()); }
}
