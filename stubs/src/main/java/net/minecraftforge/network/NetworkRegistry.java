// Stand-in for the host's NetworkRegistry (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {
    /** One integrated game: the client and server run the same version, so the check is skipped. */
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepted, Predicate<String> serverAccepted) { return new SimpleChannel(name); }
    private NetworkRegistry() {}
}
