// Stand-in for the host's FormattedText (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
