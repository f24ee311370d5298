// Stand-in for the host's Util (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft;

import java.util.UUID;

public final class Util {
    public static final UUID f_137441_ = new UUID(0L, 0L);
    private Util() {}
}
