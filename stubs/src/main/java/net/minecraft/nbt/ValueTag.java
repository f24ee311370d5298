// Stand-in for the host's ValueTag (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.Objects;

/** One class for the game's ByteTag, IntTag, LongTag, FloatTag, DoubleTag, StringTag and IntArrayTag. */
public final class ValueTag implements Tag {
    private final byte id; private final Object value;
    public ValueTag(int id, Object value) { this.id = (byte) id; this.value = value; }
    public Object value() { return value; }
    public byte getId() { return id; }
    public Tag m_6426_() { return value instanceof int[] a ? new ValueTag(id, a.clone()) : this; }
    public Number number() { return value instanceof Number n ? n : 0; }
    @Override public boolean equals(Object o) { return o instanceof ValueTag v && v.id == id && (value instanceof int[] a ? v.value instanceof int[] b && Arrays.equals(a, b) : Objects.equals(value, v.value)); }
    @Override public int hashCode() { return value instanceof int[] a ? Arrays.hashCode(a) : Objects.hashCode(value); }
    /**
     * Prints bare values, not the game's SNBT such as 1b or 5L.
     */
    @Override public String toString() { return value instanceof int[] a ? Arrays.toString(a) : value instanceof String s ? '"' + s + '"' : String.valueOf(value); }
}
