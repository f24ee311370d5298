// Stand-in for the host's Quaternion (Minecraft 1.18.2 with Forge 40), not the real game.
package com.mojang.math;

/** A rotation kept as its axis and angle. */
public final class Quaternion {
    public final Vector3f axis; public final float degrees;
    public Quaternion(Vector3f axis, float degrees) { this.axis = axis; this.degrees = degrees; }
}
