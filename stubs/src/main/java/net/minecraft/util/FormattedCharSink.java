// Stand-in for the host's FormattedCharSink (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.util;

@FunctionalInterface
public interface FormattedCharSink {
    /**
     * The game's sink also takes a Style argument.
     */
    boolean accept(int position, int codePoint);
}
