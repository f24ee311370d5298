// Stand-in for the host's ModelPart (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

/** A baked part: its pose, its cubes (x, y, z, width, height, depth) and its children; drawing records one line per cube. */
public final class ModelPart {
    public final String name;
    public float x, y, z, f_104203_, yRot, f_104205_;
    public boolean visible = true;
    private final List<float[]> cubes;
    private final Map<String, ModelPart> children;
    public ModelPart(String name, List<float[]> cubes, Map<String, ModelPart> children) { this.name = name; this.cubes = cubes; this.children = children; }
    public ModelPart m_171324_(String child) { ModelPart p = children.get(child); if (p == null) throw new NoSuchElementException("Can't find part " + child); return p; }
    public void m_104299_(PoseStack pose) {
        pose.m_85837_(x / 16, y / 16, z / 16);
        if (f_104205_ != 0) pose.m_85845_(new Vector3f(0, 0, 1).m_122240_((float) Math.toDegrees(f_104205_)));
        if (yRot != 0) pose.m_85845_(new Vector3f(0, 1, 0).m_122240_((float) Math.toDegrees(yRot)));
        if (f_104203_ != 0) pose.m_85845_(Vector3f.f_122223_.m_122240_((float) Math.toDegrees(f_104203_)));
    }
    public void m_104301_(PoseStack pose, VertexConsumer consumer, int light, int overlay) { m_104306_(pose, consumer, light, overlay, 1, 1, 1, 1); }
    public void m_104306_(PoseStack pose, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        if (!visible) return;
        pose.m_85836_();
        m_104299_(pose);
        // Logs one line per cube instead of emitting its vertices, and ignores overlay and texture
        // coordinates.
        for (float[] c : cubes) consumer.record(String.format("%s cube %sx%sx%s rgba(%.2f,%.2f,%.2f,%.2f) light %d", name, c[3], c[4], c[5], r, g, b, a, light));
        for (ModelPart child : children.values()) child.m_104306_(pose, consumer, light, overlay, r, g, b, a);
        pose.m_85849_();
    }
    public void m_104315_(ModelPart other) { x = other.x; y = other.y; z = other.z; f_104203_ = other.f_104203_; yRot = other.yRot; f_104205_ = other.f_104205_; }
}
