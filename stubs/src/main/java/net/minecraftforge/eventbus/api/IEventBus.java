// Stand-in for the host's IEventBus (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, any other object its instance ones. */
    void register(Object target);
    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> listener);
    /** Returns true when the event was canceled. */
    boolean post(Event event);
}
