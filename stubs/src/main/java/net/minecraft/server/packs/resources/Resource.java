// Stand-in for the host's Resource (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.server.packs.resources;

import java.io.Closeable;
import java.io.InputStream;

public interface Resource extends Closeable {
    InputStream m_6679_();
    /**
     * Does nothing here; the game's resource closes its stream.
     */
    default void close() {}
}
