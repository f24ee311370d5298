// Stand-in for the host's MultiBufferSource (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    /** Collects every draw, in order, each line prefixed by its render type. */
    class BufferSource implements MultiBufferSource {
        public final List<String> log = new ArrayList<>();
        public VertexConsumer m_6299_(RenderType type) { return drawn -> log.add(type + " " + drawn); }
    }
}
