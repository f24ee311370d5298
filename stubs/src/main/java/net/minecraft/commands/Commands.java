// Stand-in for the host's Commands (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.TextComponent;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) { return LiteralArgumentBuilder.literal(name); }
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }
    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }
    /** Runs a typed command; a syntax error goes back to the source as a failure. */
    public int performCommand(CommandSourceStack source, String command) {
        // Only syntax errors are caught; the game also reports other exceptions as failures.
        try { return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source); }
        catch (CommandSyntaxException e) { source.m_81352_(new TextComponent(e.getMessage())); return 0; }
    }
}
