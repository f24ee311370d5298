// Stand-in for the host's MenuProvider (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuConstructor;

public interface MenuProvider extends MenuConstructor {
    Component getDisplayName();
}
