// Stand-in for the host's FluidState (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.material;

public class FluidState {
    public static final FluidState EMPTY = new FluidState("empty"), WATER = new FluidState("water");
    private final String name;
    public FluidState(String name) { this.name = name; }
    /**
     * Only the EMPTY constant counts as empty here; the game checks the fluid type.
     */
    public boolean m_76178_() { return this == EMPTY; }
    @Override public String toString() { return name; }
}
