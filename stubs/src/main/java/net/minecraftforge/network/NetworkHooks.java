// Stand-in for the host's NetworkHooks (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;

public final class NetworkHooks {
    private static int nextId;
    /** Closes any open menu, builds the new one as the player's open menu, and shows it on the player's client. */
    public static void openGui(ServerPlayer player, MenuProvider provider) {
        player.closeContainer();
        // Ids never wrap here; vanilla's counter cycles 1 to 100.
        player.containerMenu = provider.m_7208_(++nextId, player.m_150109_(), player);
        Minecraft client = Minecraft.m_91087_();
        if (client.serverPlayer == player) client.m_91152_(new ContainerScreen(player.containerMenu, provider.getDisplayName()));
    }
    private NetworkHooks() {}
}
