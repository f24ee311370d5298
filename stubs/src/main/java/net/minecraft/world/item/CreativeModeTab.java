// Stand-in for the host's CreativeModeTab (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.item;

public abstract class CreativeModeTab {
    public static final CreativeModeTab f_40753_ = new CreativeModeTab("misc") {};
    public final String label;
    protected CreativeModeTab(String label) { this.label = label; }
}
