// Stand-in for the host's NbtUtils (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.nbt;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/** Block states carry no properties in the stand-in, so a state is saved as its block's id. */
public final class NbtUtils {
    public static CompoundTag m_129202_(BlockState state) { CompoundTag tag = new CompoundTag(); tag.m_128359_("Name", ForgeRegistries.BLOCKS.getKey(state.m_60734_()).toString()); return tag; }
    public static BlockState m_129241_(CompoundTag tag) {
        ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("Name"));
        Block block = id == null ? null : ForgeRegistries.BLOCKS.getValue(id);
        return (block == null ? Blocks.AIR : block).m_49966_();
    }
    private NbtUtils() {}
}
