// Stand-in for the host's DyeItem (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.item;

/**
 * Cannot dye sheep here, unlike the game.
 */
public class DyeItem extends Item {
    private final DyeColor color;
    public DyeItem(DyeColor color, Item.Properties properties) { super(properties); this.color = color; }
    public DyeColor m_41089_() { return color; }
}
