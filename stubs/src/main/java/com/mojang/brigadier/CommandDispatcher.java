// Stand-in for the host's CommandDispatcher (Minecraft 1.18.2 with Forge 40), not the real game.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

/** Parses space-separated literals and arguments down the tree and runs the branch they reach. */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null);
    public CommandNode<S> register(LiteralArgumentBuilder<S> command) { CommandNode<S> node = command.build(); root.children.put(node.name, node); return node; }
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        for (String word : input.trim().split(" +")) {
            CommandNode<S> next = null;
            // Takes the first passing child in insertion order, literal match or any argument;
            // Brigadier prefers a matching literal and keeps the best of all parses.
            for (CommandNode<S> child : node.children.values()) {
                if (!child.requirement.test(source)) continue;
                if (child.type == null) { if (child.name.equals(word)) { next = child; break; } }
                else { arguments.put(child.name, child.type.parse(new StringReader(word))); next = child; break; }
            }
            String message = node == root ? "Unknown command" : "Incorrect argument for command: " + word;
            if (next == null) throw new CommandSyntaxException(() -> message);
            node = next;
        }
        if (node.command == null) throw new CommandSyntaxException(() -> "Unknown or incomplete command");
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
