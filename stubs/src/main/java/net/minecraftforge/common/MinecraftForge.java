// Stand-in for the host's MinecraftForge (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public final class MinecraftForge {
    /** The game (FORGE) bus. */
    public static final IEventBus EVENT_BUS = new EventBus();
    private MinecraftForge() {}
}
