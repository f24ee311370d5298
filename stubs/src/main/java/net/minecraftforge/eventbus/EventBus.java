// Stand-in for the host's EventBus (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Calls listeners from HIGHEST to LOWEST priority, skipping those that don't receive canceled events once one cancels. */
public class EventBus implements IEventBus {
    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> call) {}
    private final List<Listener> listeners = new ArrayList<>();

    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        for (Method m : (statics ? (Class<?>) target : target.getClass()).getMethods()) {
            SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
            // A @SubscribeEvent method with other than one parameter is skipped here; Forge's bus
            // throws IllegalArgumentException.
            if (s == null || Modifier.isStatic(m.getModifiers()) != statics || m.getParameterCount() != 1) continue;
            Object receiver = statics ? null : target;
            add(new Listener(s.priority(), s.receiveCanceled(), m.getParameterTypes()[0], e -> {
                try { m.invoke(receiver, e); }
                catch (InvocationTargetException x) { throw x.getCause() instanceof RuntimeException r ? r : new RuntimeException(x.getCause()); }
                catch (IllegalAccessException x) { throw new IllegalStateException(x); }
            }));
        }
    }
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> listener) {
        add(new Listener(priority, receiveCanceled, type, e -> listener.accept((T) e)));
    }
    private synchronized void add(Listener l) { listeners.add(l); listeners.sort(Comparator.comparing(Listener::priority)); }
    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (this) { snapshot = new ArrayList<>(listeners); }
        for (Listener l : snapshot)
            if (l.type.isInstance(event) && (!event.isCanceled() || l.receiveCanceled)) l.call.accept(event);
        return event.isCancelable() && event.isCanceled();
    }
}
