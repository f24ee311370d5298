/*
 * Registers the mod's four blocks under the enderbound namespace; the suppliers run only once
 * BLOCKS, a Forge deferred register, is attached to the mod event bus and block registration
 * fires.
 */
package com.lorveto.enderbound.registry;

import com.lorveto.enderbound.gameplay.CrystalBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Sanctuary core and crystal blocks. */
public final class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "enderbound");
    public static final RegistryObject<Block> SANCTUARY_CORE = BLOCKS.register("sanctuary_core",
        () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60913_(4.0F,30.0F).m_60918_(SoundType.f_154654_).m_60953_(state->12)));
    /**
     * The integer passed to CrystalBlock follows the same 0, 1, 2 order that CrystalGeneration
     * uses when choosing which crystal a cluster places: soul, bond, cosmetic.
     */
    public static final RegistryObject<Block> SOULBOUND_CRYSTAL = BLOCKS.register("soulbound_crystal", () -> new CrystalBlock(0));
    public static final RegistryObject<Block> ENDER_BOND_CRYSTAL = BLOCKS.register("ender_bond_crystal", () -> new CrystalBlock(1));
    public static final RegistryObject<Block> COSMETIC_CRYSTAL = BLOCKS.register("cosmetic_crystal", () -> new CrystalBlock(2));
    private ModBlocks() { }
}
