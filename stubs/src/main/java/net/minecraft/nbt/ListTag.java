// Stand-in for the host's ListTag (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;
    public byte getId() { return 9; }
    public byte elementType() { return type; }
    public ListTag m_6426_() { ListTag copy = new ListTag(); for (Tag t : list) copy.add(t.m_6426_()); return copy; }
    @Override public Tag get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }
    @Override public void add(int i, Tag tag) {
        if (!list.isEmpty() && tag.getId() != type) throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + type);
        type = tag.getId(); list.add(i, tag);
    }
    /**
     * Unlike the game's list, set skips the element-type check.
     */
    @Override public Tag set(int i, Tag tag) { return list.set(i, tag); }
    /**
     * The element type is kept after the list empties, while the game resets it.
     */
    @Override public Tag remove(int i) { return list.remove(i); }
    public CompoundTag m_128728_(int i) { return i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public double getDouble(int i) { return i < list.size() && list.get(i) instanceof ValueTag v ? v.number().doubleValue() : 0; }
}
