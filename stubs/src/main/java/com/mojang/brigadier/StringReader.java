// Stand-in for the host's StringReader (Minecraft 1.18.2 with Forge 40), not the real game.
package com.mojang.brigadier;

/** One space-separated word of the command being parsed. */
public class StringReader {
    private final String string;
    public StringReader(String string) { this.string = string; }
    public String getString() { return string; }
}
