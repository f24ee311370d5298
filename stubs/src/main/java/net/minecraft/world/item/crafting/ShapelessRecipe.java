// Stand-in for the host's ShapelessRecipe (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class ShapelessRecipe implements Recipe<Container> {
    /**
     * Unlike the game's class, no recipe group is kept.
     */
    private final ResourceLocation id; private final NonNullList<Ingredient> ingredients; private final ItemStack result;
    public ShapelessRecipe(ResourceLocation id, NonNullList<Ingredient> ingredients, ItemStack result) { this.id = id; this.ingredients = ingredients; this.result = result; }
    public NonNullList<Ingredient> m_7527_() { return ingredients; }
    public ItemStack m_8043_() { return result; }
    public ResourceLocation getId() { return id; }
}
