// Stand-in for the host's Recipe (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public interface Recipe<C extends Container> {
    NonNullList<Ingredient> m_7527_();
    ItemStack m_8043_();
    ResourceLocation getId();
}
