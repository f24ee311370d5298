// Stand-in for the host's NonNullList (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list; private final E fill;
    private NonNullList(List<E> list, E fill) { this.list = list; this.fill = fill; }
    public static <E> NonNullList<E> create() { return new NonNullList<>(new ArrayList<>(), null); }
    public static <E> NonNullList<E> withSize(int size, E fill) { return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, fill)), fill); }
    @Override public E get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }
    /**
     * A null becomes the fill value here, while the game's list rejects null with an exception;
     * add below also stores null without that check.
     */
    @Override public E set(int i, E e) { return list.set(i, e == null ? fill : e); }
    @Override public void add(int i, E e) { list.add(i, e); }
    @Override public E remove(int i) { return list.remove(i); }
}
