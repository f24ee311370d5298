/*
 * Client-only mod-bus subscriber. It registers the mesh definitions for the companion model, the
 * eyelid details and the armor pieces, and puts CompanionRenderer on the entity type.
 */
package com.lorveto.enderbound.client;

import com.lorveto.enderbound.Enderbound;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Enderbound.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientRegistration {

	@SubscribeEvent
	public static void layers(EntityRenderersEvent.RegisterLayerDefinitions event) {
		// Each layer location must be registered here, or the context.m_174023_ lookups in
		// CompanionRenderer have no mesh to bake.
		event.registerLayerDefinition(CompanionRenderer.LAYER, CompanionModel::layer);
		event.registerLayerDefinition(CompanionRenderer.DETAILS, CompanionDetails::layer);
		event.registerLayerDefinition(EnderArmorPieces.LAYER, EnderArmorPieces::layer);
	}

	@SubscribeEvent
	public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
		// Every entity of this type is drawn by CompanionRenderer, which decides per entity
		// whether companion visuals apply.
		event.registerEntityRenderer(EntityType.f_20566_, CompanionRenderer::new);
	}
}
