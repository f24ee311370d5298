// Stand-in for the host's CommandNode (Minecraft 1.18.2 with Forge 40), not the real game.
package com.mojang.brigadier.tree;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

/** A literal (type null) or an argument node of the command tree. */
public class CommandNode<S> {
    public final String name; public final ArgumentType<?> type; public final Predicate<S> requirement; public final Command<S> command;
    public final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command) { this.name = name; this.type = type; this.requirement = requirement; this.command = command; }
}
