// Stand-in for the host's GoalSelector (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.entity.ai.goal;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GoalSelector {
    private final Set<WrappedGoal> goals = new LinkedHashSet<>();
    private int ticks;
    public void m_25352_(int priority, Goal goal) { goals.add(new WrappedGoal(priority, goal)); }
    public Set<WrappedGoal> m_148105_() { return goals; }
    /** Stops goals that may not continue, starts usable ones whose flags no higher-priority running goal holds, then ticks the running ones. */
    public void tick() {
        ticks++;
        List<WrappedGoal> sorted = goals.stream().sorted(Comparator.comparingInt(WrappedGoal::getPriority)).toList();
        for (WrappedGoal g : sorted) if (g.isRunning() && !g.m_8045_()) g.m_8041_();
        for (WrappedGoal g : sorted) {
            if (g.isRunning() || !g.m_8036_()) continue;
            List<WrappedGoal> holders = sorted.stream().filter(o -> o != g && o.isRunning() && !Collections.disjoint(o.getFlags(), g.getFlags())).toList();
            if (holders.stream().anyMatch(o -> o.getPriority() <= g.getPriority())) continue;
            holders.forEach(WrappedGoal::m_8041_);
            g.m_8056_();
        }
        for (WrappedGoal g : sorted) if (g.isRunning() && (g.m_183429_() || ticks % 2 == 0)) g.m_8037_();
    }
}
