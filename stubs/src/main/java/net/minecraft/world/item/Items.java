// Stand-in for the host's Items (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla items the mod, its recipes and the stand-in use; host-only ones carry their Mojang names. Block items come with their blocks. */
public class Items {
    public static final Item AIR = reg("air", 64), f_42584_ = reg("ender_pearl", 16), f_42572_ = reg("cookie", 64), f_42410_ = reg("apple", 64),
        f_42590_ = reg("glass_bottle", 64), f_42686_ = reg("nether_star", 64), f_42586_ = reg("ghast_tear", 64),
        STICK = reg("stick", 64), GOLD_INGOT = reg("gold_ingot", 64), IRON_INGOT = reg("iron_ingot", 64), DIAMOND = reg("diamond", 64), BOOK = reg("book", 64),
        LEATHER = reg("leather", 64), STRING = reg("string", 64), PAPER = reg("paper", 64), AMETHYST_SHARD = reg("amethyst_shard", 64),
        GLOWSTONE_DUST = reg("glowstone_dust", 64), BLAZE_POWDER = reg("blaze_powder", 64);
    static { for (DyeColor c : DyeColor.values()) ForgeRegistries.ITEMS.register(new ResourceLocation(c.name().toLowerCase() + "_dye"), new DyeItem(c, new Item.Properties())); }
    public static final Item RED_DYE = ForgeRegistries.ITEMS.getValue(new ResourceLocation("red_dye")), GREEN_DYE = ForgeRegistries.ITEMS.getValue(new ResourceLocation("green_dye")),
        LIME_DYE = ForgeRegistries.ITEMS.getValue(new ResourceLocation("lime_dye"));
    /**
     * Items made here get no creative tab, unlike the game's, so their category stays null.
     */
    private static Item reg(String name, int stackSize) { Item item = new Item(new Item.Properties().m_41487_(stackSize)); ForgeRegistries.ITEMS.register(new ResourceLocation(name), item); return item; }
    public static void bootstrap() {}
}
