// Stand-in for the host's TicketType (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.server.level;

import java.util.Comparator;

public class TicketType<T> {
    public final String name; public final Comparator<? super T> comparator; public final long lifespan;
    private TicketType(String name, Comparator<? super T> comparator, long lifespan) { this.name = name; this.comparator = comparator; this.lifespan = lifespan; }
    public static <T> TicketType<T> m_9465_(String name, Comparator<? super T> comparator, long lifespan) { return new TicketType<>(name, comparator, lifespan); }
}
