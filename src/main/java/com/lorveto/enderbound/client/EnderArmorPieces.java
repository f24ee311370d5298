/*
 * Render layer that draws glowing ender armor on bonded companions whose tag has the Armor flag: a
 * jewelled chest piece and a band on each arm. layer() defines the mesh under LAYER, the
 * constructor looks up its three named parts, and m_6494_ attaches each part to the matching body
 * part of the live model.
 */
package com.lorveto.enderbound.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.lorveto.enderbound.Enderbound;
import com.lorveto.enderbound.gameplay.CompanionEffects;
import com.lorveto.enderbound.gameplay.CompanionEvents;

import net.minecraft.client.model.EndermanModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EndermanRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.EnderMan;

public final class EnderArmorPieces extends RenderLayer<EnderMan, EndermanModel<EnderMan>> {

	public static final ModelLayerLocation LAYER = new ModelLayerLocation(
		new ResourceLocation(Enderbound.MOD_ID, "ender_equipment"), "main");
	private static final ResourceLocation TEXTURE =
		new ResourceLocation(Enderbound.MOD_ID, "textures/entity/ender_armor_simple.png");
	private final ModelPart chest, rightBand, leftBand;

	public EnderArmorPieces(EndermanRenderer renderer, ModelPart root) {
		super(renderer);
		// These names must match the parts created in layer(), or the child lookup fails when the
		// renderer is built.
		chest = root.m_171324_("chest");
		rightBand = root.m_171324_("right_band");
		leftBand = root.m_171324_("left_band");
	}

	public static LayerDefinition layer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.m_171576_();
		// Both bands share one builder. Each band is a 1.55-tall ring starting at y 4.5, with a
		// thin 0.4 rim at y 5 that is slightly wider (2.62 against 2.54), both centred on the
		// attachment pivot.
		CubeListBuilder band = CubeListBuilder.m_171558_()
			.m_171514_(0, 0).m_171481_(-1.27F, 4.5F, -1.27F, 2.54F, 1.55F, 2.54F)
			.m_171514_(16, 0).m_171481_(-1.31F, 5, -1.31F, 2.62F, .4F, 2.62F);
		root.m_171599_("left_band", band, PartPose.f_171404_);
		root.m_171599_("right_band", band, PartPose.f_171404_);
		// The chest part has no boxes of its own; it only anchors the jewel and the heart below
		// it.
		PartDefinition chest = root.m_171599_("chest", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		PartDefinition jewel = chest.m_171599_("jewel", CubeListBuilder.m_171558_()
			.m_171514_(28, 16).m_171481_(-1.8F, -1.8F, -2.6F, 3.6F, 3.6F, .45F),
			PartPose.m_171423_(0, 5.5F, 0, 0, 0, (float) Math.PI / 4));
		jewel.m_171599_("heart", CubeListBuilder.m_171558_()
			.m_171514_(28, 0).m_171481_(-1.22F, -1.22F, -3.05F, 2.44F, 2.44F, .55F), PartPose.f_171404_);
		return LayerDefinition.m_171565_(mesh, 64, 64);
	}

	/**
	 * Applies the attachment's current transform so the piece follows the animated body or arm,
	 * then draws it tinted by the RGB colour at a fixed light.
	 */
	private void draw(PoseStack pose, MultiBufferSource buffers, ModelPart attachment, ModelPart part, int color) {
		pose.m_85836_();
		attachment.m_104299_(pose);
		float r = (color >> 16 & 255) / 255F, g = (color >> 8 & 255) / 255F, b = (color & 255) / 255F;
		part.m_104306_(pose, buffers.m_6299_(RenderType.m_110458_(TEXTURE)),
			15728880, OverlayTexture.f_118083_, r, g, b, 1);
		pose.m_85849_();
	}

	@Override
	public void m_6494_(PoseStack pose, MultiBufferSource buffers, int light, EnderMan entity,
					   float limb, float speed, float partial, float age, float yaw, float pitch) {
		// The Owner check comes first, so the Armor flag has no effect on unbonded entities.
		if (!CompanionEvents.data(entity).m_128403_("Owner")) return;
		if (!CompanionEvents.data(entity).m_128471_("Armor")) return;
		EndermanModel<EnderMan> model = m_117386_();
		// Only the chest takes the companion's cosmetic colour; the bands are drawn in white, so
		// they show the texture's own colours.
		draw(pose, buffers, model.f_102810_, chest, CompanionEffects.color(entity));
		draw(pose, buffers, model.f_102812_, leftBand, 0xFFFFFF);
		draw(pose, buffers, model.f_102811_, rightBand, 0xFFFFFF);
	}
}
