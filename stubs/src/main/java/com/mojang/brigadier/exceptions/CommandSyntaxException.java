// Stand-in for the host's CommandSyntaxException (Minecraft 1.18.2 with Forge 40), not the real game.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(Message message) { super(message.getString()); }
}
