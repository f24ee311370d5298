// Stand-in for the host's GuiEventListener (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean m_6375_(double x, double y, int button) { return false; }
    default boolean m_7933_(int keyCode, int scanCode, int modifiers) { return false; }
    default boolean m_5534_(char c, int modifiers) { return false; }
}
