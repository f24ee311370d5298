// Stand-in for the host's PoseStack (Minecraft 1.18.2 with Forge 40), not the real game.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import com.mojang.math.Quaternion;

/** A stack of 4x4 transforms (column vectors, row-major arrays). */
public final class PoseStack {
    private final Deque<double[]> stack = new ArrayDeque<>();
    public PoseStack() { stack.push(new double[]{1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1}); }
    /**
     * Returns the raw row-major matrix; the game's last returns a Pose holding a Matrix4f and a
     * normal matrix, which this stub does not keep.
     */
    public double[] last() { return stack.peek(); }
    public void m_85836_() { stack.push(last().clone()); }
    public void m_85849_() { stack.pop(); }
    public void m_85837_(double x, double y, double z) { mul(new double[]{1, 0, 0, x, 0, 1, 0, y, 0, 0, 1, z, 0, 0, 0, 1}); }
    public void m_85841_(float x, float y, float z) { mul(new double[]{x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1}); }
    public void m_85845_(Quaternion q) {
        double a = Math.toRadians(q.degrees), c = Math.cos(a), s = Math.sin(a), t = 1 - c, x = q.axis.x, y = q.axis.y, z = q.axis.z;
        mul(new double[]{t * x * x + c, t * x * y - s * z, t * x * z + s * y, 0, t * x * y + s * z, t * y * y + c, t * y * z - s * x, 0, t * x * z - s * y, t * y * z + s * x, t * z * z + c, 0, 0, 0, 0, 1});
    }
    private void mul(double[] m) {
        double[] p = last(), r = new double[16];
        for (int i = 0; i < 4; i++) for (int j = 0; j < 4; j++) for (int k = 0; k < 4; k++) r[i * 4 + j] += p[i * 4 + k] * m[k * 4 + j];
        System.arraycopy(r, 0, p, 0, 16);
    }
}
