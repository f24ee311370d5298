// Stand-in for the host's Vector3f (Minecraft 1.18.2 with Forge 40), not the real game.
package com.mojang.math;

public final class Vector3f {
    public static final Vector3f f_122223_ = new Vector3f(1, 0, 0);
    public final float x, y, z;
    public Vector3f(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }
    public Quaternion m_122240_(float degrees) { return new Quaternion(this, degrees); }
    @Override public String toString() { return String.format("(%.2f, %.2f, %.2f)", x, y, z); }
}
