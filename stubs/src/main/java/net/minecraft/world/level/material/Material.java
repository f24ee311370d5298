// Stand-in for the host's Material (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.material;

/**
 * Only solid and liquid flags; game materials also carry colour, flammability, push reaction.
 */
public final class Material {
    public static final Material AIR = new Material(false, false), WATER = new Material(false, true), PLANT = new Material(false, false), FIRE = new Material(false, false),
        DIRT = new Material(true, false), WOOD = new Material(true, false), GLASS = new Material(true, false), CACTUS = new Material(true, false), SAND = new Material(true, false);
    public static final Material f_76278_ = new Material(true, false), f_164531_ = new Material(true, false);
    private final boolean solid, liquid;
    public Material(boolean solid, boolean liquid) { this.solid = solid; this.liquid = liquid; }
    public boolean m_76333_() { return solid; }
    public boolean isLiquid() { return liquid; }
}
