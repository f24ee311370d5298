// Stand-in for the host's Codec (Minecraft 1.18.2 with Forge 40), not the real game.
package com.mojang.serialization;

/** DataFixerUpper's codec: only a type here, since the stand-in never serialises configurations. */
public interface Codec<A> {}
