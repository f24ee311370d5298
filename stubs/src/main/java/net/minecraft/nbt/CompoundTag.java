// Stand-in for the host's CompoundTag (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    /**
     * Keys keep insertion order, so getAllKeys and toString list them as added; the game's map
     * gives no such order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();
    public byte getId() { return 10; }
    public Set<String> getAllKeys() { return tags.keySet(); }
    public CompoundTag m_6426_() { CompoundTag copy = new CompoundTag(); tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_())); return copy; }
    private Number number(String key) { return tags.get(key) instanceof ValueTag v ? v.number() : 0; }
    public void m_128405_(String key, int value) { tags.put(key, new ValueTag(3, value)); }
    public int m_128451_(String key) { return number(key).intValue(); }
    public void m_128356_(String key, long value) { tags.put(key, new ValueTag(4, value)); }
    public long m_128454_(String key) { return number(key).longValue(); }
    public void m_128350_(String key, float value) { tags.put(key, new ValueTag(5, value)); }
    public float m_128457_(String key) { return number(key).floatValue(); }
    public void putDouble(String key, double value) { tags.put(key, new ValueTag(6, value)); }
    public double getDouble(String key) { return number(key).doubleValue(); }
    public void putByte(String key, byte value) { tags.put(key, new ValueTag(1, value)); }
    public byte getByte(String key) { return number(key).byteValue(); }
    public void m_128359_(String key, String value) { tags.put(key, new ValueTag(8, value)); }
    public String m_128461_(String key) { return tags.get(key) instanceof ValueTag v && v.value() instanceof String s ? s : ""; }
    public void m_128379_(String key, boolean value) { putByte(key, (byte) (value ? 1 : 0)); }
    public boolean m_128471_(String key) { return getByte(key) != 0; }
    public void m_128362_(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        tags.put(key, new ValueTag(11, new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l}));
    }
    public boolean m_128403_(String key) { return tags.get(key) instanceof ValueTag v && v.value() instanceof int[] a && a.length == 4; }
    public UUID m_128342_(String key) {
        // A tag that is not a four-int array fails here with a ClassCastException or index error,
        // or is read from its first four ints if longer, where the game throws
        // IllegalArgumentException.
        int[] a = (int[]) ((ValueTag) tags.get(key)).value();
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }
    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }
    public Tag m_128423_(String key) { return tags.get(key); }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag m_128437_(String key, int type) { return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.elementType() == type) ? l : new ListTag(); }
    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public boolean m_128425_(String key, int type) { Tag t = tags.get(key); return t != null && (t.getId() == type || type == 99 && t.getId() >= 1 && t.getId() <= 6); }
    public void m_128473_(String key) { tags.remove(key); }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    /**
     * This prints Java's key=value map syntax, not the game's SNBT text.
     */
    @Override public String toString() { return tags.toString(); }
}
