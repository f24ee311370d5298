// Stand-in for the host's NarratableEntry (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.gui.narration;

/**
 * Unlike the game's interface, declares no narration methods.
 */
public interface NarratableEntry {}
