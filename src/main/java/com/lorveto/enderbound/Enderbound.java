/*
 * Mod entry point: the constructor first calls CompanionNetwork.init, then attaches the block,
 * item and crystal-generation registries (features, configured and placed) to the mod event bus.
 */
package com.lorveto.enderbound;

import com.lorveto.enderbound.network.CompanionNetwork;
import com.lorveto.enderbound.registry.ModBlocks;
import com.lorveto.enderbound.registry.ModItems;
import com.lorveto.enderbound.worldgen.CrystalGeneration;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(Enderbound.MOD_ID)
public final class Enderbound {

	public static final String MOD_ID = "enderbound";

	public Enderbound() {
		CompanionNetwork.init();
		// Each holder is registered on the mod event bus, so its entries are created during mod
		// loading and not in this constructor.
		ModBlocks.BLOCKS.register(FMLJavaModLoadingContext.get().getModEventBus());
		ModItems.ITEMS.register( FMLJavaModLoadingContext.get().getModEventBus());
		CrystalGeneration.FEATURES.register( FMLJavaModLoadingContext.get().getModEventBus());
		CrystalGeneration.CONFIGURED.register( FMLJavaModLoadingContext.get().getModEventBus());
		CrystalGeneration.PLACED.register( FMLJavaModLoadingContext.get().getModEventBus());
	}
}
