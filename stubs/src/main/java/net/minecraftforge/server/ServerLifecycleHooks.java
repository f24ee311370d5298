// Stand-in for the host's ServerLifecycleHooks (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleHooks {
    static MinecraftServer currentServer;
    public static MinecraftServer getCurrentServer() { return currentServer; }
    public static void setCurrentServer(MinecraftServer server) { currentServer = server; }
    private ServerLifecycleHooks() {}
}
