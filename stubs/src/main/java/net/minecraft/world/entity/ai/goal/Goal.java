// Stand-in for the host's Goal (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    public enum Flag { MOVE, LOOK, JUMP, TARGET }
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);
    public void m_7021_(EnumSet<Flag> flags) { this.flags.clear(); this.flags.addAll(flags); }
    public EnumSet<Flag> getFlags() { return flags; }
    public abstract boolean m_8036_();
    public boolean m_8045_() { return m_8036_(); }
    public boolean m_183429_() { return false; }
    public void m_8056_() {}
    public void m_8041_() {}
    public void m_8037_() {}
}
