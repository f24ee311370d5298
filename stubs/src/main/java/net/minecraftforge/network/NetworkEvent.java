// Stand-in for the host's NetworkEvent (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;
        private boolean handled;
        /**
         * Direction is ignored; Forge's Context returns it from getDirection.
         */
        public Context(NetworkDirection direction, ServerPlayer sender) { this.sender = sender; }
        /** The stand-in runs everything on one thread, so queued work runs at once. */
        public CompletableFuture<Void> enqueueWork(Runnable work) { work.run(); return CompletableFuture.completedFuture(null); }
        public void setPacketHandled(boolean handled) { this.handled = handled; }
        public ServerPlayer getSender() { return sender; }
    }
}
