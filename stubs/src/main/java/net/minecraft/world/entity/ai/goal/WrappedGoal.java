// Stand-in for the host's WrappedGoal (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal extends Goal {
    private final Goal goal; private final int priority;
    private boolean running;
    /**
     * The flags are copied once here. The game's wrapper reads the inner goal's flags on every
     * call.
     */
    public WrappedGoal(int priority, Goal goal) { this.priority = priority; this.goal = goal; m_7021_(goal.getFlags()); }
    public Goal m_26015_() { return goal; }
    public int getPriority() { return priority; }
    public boolean isRunning() { return running; }
    public boolean m_8036_() { return goal.m_8036_(); }
    public boolean m_8045_() { return goal.m_8045_(); }
    public boolean m_183429_() { return goal.m_183429_(); }
    public void m_8056_() { running = true; goal.m_8056_(); }
    public void m_8041_() { running = false; goal.m_8041_(); }
    public void m_8037_() { goal.m_8037_(); }
}
