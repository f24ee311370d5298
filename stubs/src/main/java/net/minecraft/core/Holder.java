// Stand-in for the host's Holder (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.core;

public interface Holder<T> {
    T value();
    static <T> Holder<T> direct(T value) { return () -> value; }
}
