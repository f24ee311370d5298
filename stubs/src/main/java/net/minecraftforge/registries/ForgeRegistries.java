// Stand-in for the host's ForgeRegistries (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(Registry.f_122901_);
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Registry.ITEM_REGISTRY);
    static { Blocks.bootstrap(); Items.bootstrap(); }
    private ForgeRegistries() {}
}
