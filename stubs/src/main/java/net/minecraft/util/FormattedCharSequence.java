// Stand-in for the host's FormattedCharSequence (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.util;

@FunctionalInterface
public interface FormattedCharSequence {
    boolean accept(FormattedCharSink sink);
    /**
     * Passes UTF-16 chars, where the game passes whole code points.
     */
    static FormattedCharSequence forward(String text) { return sink -> { for (int i = 0; i < text.length(); i++) if (!sink.accept(i, text.charAt(i))) return false; return true; }; }
}
