// Stand-in for the host's FriendlyByteBuf (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;

/** Queues the written values in order instead of encoding bytes. */
public class FriendlyByteBuf {
    private static final Object NO_TAG = new Object();
    private final Deque<Object> values = new ArrayDeque<>();
    public FriendlyByteBuf m_130130_(int v) { values.add(v); return this; }
    public int m_130242_() { return (Integer) values.remove(); }
    public FriendlyByteBuf m_130079_(CompoundTag tag) { values.add(tag == null ? NO_TAG : tag.m_6426_()); return this; }
    public CompoundTag m_130260_() { Object v = values.remove(); return v == NO_TAG ? null : (CompoundTag) v; }
    public FriendlyByteBuf m_130077_(UUID id) { values.add(id); return this; }
    public UUID m_130259_() { return (UUID) values.remove(); }
    /**
     * A string over the limit throws IllegalArgumentException here, while the game's writeUtf
     * throws Netty's EncoderException.
     */
    public FriendlyByteBuf m_130072_(String s, int max) {
        if (s.length() > max) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + max + ")");
        values.add(s); return this;
    }
    /**
     * A string over the limit throws IllegalStateException here, while the game's readUtf throws
     * Netty's DecoderException.
     */
    public String m_130136_(int max) {
        String s = (String) values.remove();
        if (s.length() > max) throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > " + max + ")");
        return s;
    }
}
