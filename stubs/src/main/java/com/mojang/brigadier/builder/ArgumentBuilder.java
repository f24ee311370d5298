// Stand-in for the host's ArgumentBuilder (Minecraft 1.18.2 with Forge 40), not the real game.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    protected Command<S> command;
    protected Predicate<S> requirement = s -> true;
    protected abstract T getThis();
    /**
     * Stores the builder and builds it later in withChildren; Brigadier builds the child node
     * here, at once.
     */
    public T then(ArgumentBuilder<S, ?> argument) { arguments.add(argument); return getThis(); }
    public T requires(Predicate<S> requirement) { this.requirement = requirement; return getThis(); }
    public T executes(Command<S> command) { this.command = command; return getThis(); }
    public abstract CommandNode<S> build();
    protected CommandNode<S> withChildren(CommandNode<S> node) { for (ArgumentBuilder<S, ?> a : arguments) { CommandNode<S> child = a.build(); node.children.put(child.name, child); } return node; }
}
