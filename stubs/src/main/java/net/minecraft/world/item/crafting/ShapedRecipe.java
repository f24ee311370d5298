// Stand-in for the host's ShapedRecipe (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** Ingredients row by row, width x height. */
public class ShapedRecipe implements Recipe<Container> {
    /**
     * Unlike the game's class, no recipe group is kept.
     */
    private final ResourceLocation id; private final int width, height; private final NonNullList<Ingredient> ingredients; private final ItemStack result;
    public ShapedRecipe(ResourceLocation id, int width, int height, NonNullList<Ingredient> ingredients, ItemStack result) { this.id = id; this.width = width; this.height = height; this.ingredients = ingredients; this.result = result; }
    public int m_44220_() { return width; }
    public int m_44221_() { return height; }
    public NonNullList<Ingredient> m_7527_() { return ingredients; }
    public ItemStack m_8043_() { return result; }
    public ResourceLocation getId() { return id; }
}
