// Stand-in for the host's BlockTags (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_13037_ = TagKey.m_203882_(Registry.f_122901_, new ResourceLocation("small_flowers"));
    private BlockTags() {}
}
