// Stand-in for the host's CommandSource (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.commands;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public interface CommandSource {
    void m_6352_(Component message, UUID sender);
}
