// Stand-in for the host's Ingredient (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public class Ingredient {
    public static final Ingredient EMPTY = new Ingredient();
    private final ItemStack[] items;
    public Ingredient(ItemStack... items) { this.items = items; }
    public ItemStack[] m_43908_() { return items; }
}
