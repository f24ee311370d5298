// Stand-in for the host's Blocks (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla blocks the mod and the stand-in use; host-only ones carry their Mojang names. */
public final class Blocks {
    /**
     * None of these blocks gets strength, sound or light settings, so each breaks with zero
     * destroy time and zero resistance, unlike the game's values; glass also occludes here.
     */
    public static final Block AIR = reg("air", new Block(Properties.m_60939_(Material.AIR).noCollission()), false),
        WATER = reg("water", new Block(Properties.m_60939_(Material.WATER).noCollission()), false),
        STONE = solid("stone", Material.f_76278_), COBBLESTONE = solid("cobblestone", Material.f_76278_), DIRT = solid("dirt", Material.DIRT),
        GRASS_BLOCK = solid("grass_block", Material.DIRT), SAND = solid("sand", Material.SAND), GRAVEL = solid("gravel", Material.SAND),
        OAK_LOG = solid("oak_log", Material.WOOD), OAK_PLANKS = solid("oak_planks", Material.WOOD), GLASS = solid("glass", Material.GLASS),
        CHEST = reg("chest", new ChestBlock(Properties.m_60939_(Material.WOOD)), true),
        DANDELION = reg("dandelion", new FlowerBlock(Properties.m_60939_(Material.PLANT).noCollission()), true),
        POPPY = reg("poppy", new FlowerBlock(Properties.m_60939_(Material.PLANT).noCollission()), true),
        f_50080_ = solid("obsidian", Material.f_76278_), f_50723_ = solid("crying_obsidian", Material.f_76278_),
        f_50083_ = reg("fire", new Block(Properties.m_60939_(Material.FIRE).noCollission()), false),
        f_50084_ = reg("soul_fire", new Block(Properties.m_60939_(Material.FIRE).noCollission()), false),
        f_50128_ = solid("cactus", Material.CACTUS), f_50450_ = solid("magma_block", Material.f_76278_),
        f_50134_ = solid("netherrack", Material.f_76278_), f_50135_ = solid("soul_sand", Material.SAND), f_50136_ = solid("soul_soil", Material.DIRT),
        f_50137_ = solid("basalt", Material.f_76278_), f_50259_ = solid("end_stone", Material.f_76278_), f_50690_ = solid("warped_nylium", Material.f_76278_),
        f_50699_ = solid("crimson_nylium", Material.f_76278_), f_50730_ = solid("blackstone", Material.f_76278_);

    private static Block solid(String name, Material material) { return reg(name, new Block(Properties.m_60939_(material)), true); }
    private static Block reg(String name, Block block, boolean item) {
        ResourceLocation id = new ResourceLocation(name);
        ForgeRegistries.BLOCKS.register(id, block);
        if (item) ForgeRegistries.ITEMS.register(id, new BlockItem(block, new Item.Properties()));
        return block;
    }
    public static void bootstrap() {}
    private Blocks() {}
}
