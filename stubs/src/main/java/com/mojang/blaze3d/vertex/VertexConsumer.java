// Stand-in for the host's VertexConsumer (Minecraft 1.18.2 with Forge 40), not the real game.
package com.mojang.blaze3d.vertex;

/** Receives what would be drawn, one line per cube or item, instead of vertices. */
public interface VertexConsumer {
    void record(String drawn);
}
