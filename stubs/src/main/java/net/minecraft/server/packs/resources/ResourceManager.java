// Stand-in for the host's ResourceManager (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.server.packs.resources;

import java.io.IOException;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    Resource m_142591_(ResourceLocation id) throws IOException;
}
