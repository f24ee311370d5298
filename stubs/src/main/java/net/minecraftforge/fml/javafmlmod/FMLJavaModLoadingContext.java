// Stand-in for the host's FMLJavaModLoadingContext (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final IEventBus modBus = new EventBus();
    /** The context of the mod being constructed (the stand-in loads one mod). */
    public static FMLJavaModLoadingContext get() { return current; }
    public static void begin() { current = new FMLJavaModLoadingContext(); }
    public IEventBus getModEventBus() { return modBus; }
}
