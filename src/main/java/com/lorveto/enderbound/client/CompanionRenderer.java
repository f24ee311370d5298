/*
 * Renders every entity of its type. For each entity it picks the companion model or the original
 * one based on the synced Owner, and uses the albino skin when RareAlbino is set. The constructor
 * swaps the vanilla glowing eyes for an Eyes layer that blinks, squints and tints, and adds layers
 * for the held gift and the armor pieces. All layers read the same tag from CompanionEvents.data.
 */
package com.lorveto.enderbound.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;
import com.lorveto.enderbound.Enderbound;
import com.lorveto.enderbound.gameplay.CompanionEffects;
import com.lorveto.enderbound.gameplay.CompanionEvents;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EndermanModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.EndermanRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.layers.EnderEyesLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.item.ItemStack;

public final class CompanionRenderer extends EndermanRenderer {

	public static final ModelLayerLocation LAYER = new ModelLayerLocation(
		new ResourceLocation(Enderbound.MOD_ID, "companion"), "main");
	public static final ModelLayerLocation DETAILS = new ModelLayerLocation(
		new ResourceLocation(Enderbound.MOD_ID, "companion_details"), "main");
	private static final ResourceLocation ALBINO_SKIN =
		new ResourceLocation(Enderbound.MOD_ID, "textures/entity/albino_enderman.png");
	private static final ResourceLocation VANILLA_EYES = new ResourceLocation("minecraft", "textures/entity/enderman/enderman_eyes.png");
	private static final ResourceLocation COLOR_EYES =
		new ResourceLocation(Enderbound.MOD_ID, "textures/entity/vanilla_eyes_mask.png");

	/**
	 * Field initializers run after super(context), so this captures the model built by the base
	 * renderer, to restore it for unbonded entities.
	 */
	private final EndermanModel<EnderMan> original = f_115290_;
	private final CompanionModel companion;

	public CompanionRenderer(EntityRendererProvider.Context context) {
		super(context);
		companion = new CompanionModel(context.m_174023_(LAYER));
		ModelPart details = context.m_174023_(DETAILS);
		// The vanilla eye layer is removed so it can't draw over closed lids or tinted eyes; Eyes
		// takes its place.
		f_115291_.removeIf(layer -> layer instanceof EnderEyesLayer);
		// Layers are added in order: eyes, gift, armor. Each one reads the shared model returned
		// by m_117386_.
		m_115326_(new Eyes(this, details.m_171324_("lids")));
		m_115326_(new Gift(this));
		m_115326_(new EnderArmorPieces(this, context.m_174023_(EnderArmorPieces.LAYER)));
	}

	private static boolean bonded(EnderMan entity) {
		return CompanionEvents.data(entity).m_128403_("Owner");
	}

	@Override
	public void m_7392_(EnderMan entity, float yaw, float partial, PoseStack pose, MultiBufferSource buffers, int light) {
		// One renderer instance draws every entity, so the model must be chosen again on each call
		// before super uses it.
		f_115290_ = bonded(entity) ? companion : original;
		super.m_7392_(entity, yaw, partial, pose, buffers, light);
	}

	@Override
	public ResourceLocation m_5478_(EnderMan entity) {
		return CompanionEvents.data(entity).m_128471_("RareAlbino")
			? ALBINO_SKIN : super.m_5478_(entity);
	}

	private static final class Eyes extends RenderLayer<EnderMan, EndermanModel<EnderMan>> {
		private final ModelPart lids;
		Eyes(CompanionRenderer parent, ModelPart lids) { super(parent); this.lids = lids; }

		@Override
		public void m_6494_(PoseStack pose, MultiBufferSource buffers, int light, EnderMan entity, float limbSwing,
						   float limbSwingAmount, float partial, float age, float yaw, float pitch) {
			CompoundTag tag = CompanionEvents.data(entity);
			long now = entity.f_19853_.m_46467_();
			boolean nearbyOwner = bonded(entity) && Minecraft.m_91087_().f_91074_ != null
				&& tag.m_128342_("Owner").equals(Minecraft.m_91087_().f_91074_.m_142081_())
				&& entity.m_20280_(Minecraft.m_91087_().f_91074_) < 64;
			// This uses the same 281-tick cycle and per-id offset of 47 as CompanionModel's head
			// tilt, so the squint at phases 18 to 39 falls inside the tilt's 0 to 43 window.
			int phase = Math.floorMod(entity.f_19797_ + entity.m_142049_() * 47, 281);
			boolean gentleSquint = nearbyOwner && phase >= 18 && phase < 40;
			// Lids close while petted, while squinting at the owner, or during a short periodic blink
			boolean closed = bonded(entity) && (tag.m_128454_("PetUntil") > now || gentleSquint
				|| (entity.f_19797_ + entity.m_142049_() * 7) % 140 >= 138);
			// Lids are drawn only for bonded entities and replace the eyes entirely: the early
			// return skips eye drawing.
			if (closed) {
				pose.m_85836_();
				// The head's transform is applied first so the lid strip follows the head's
				// animation, including the tilt.
				m_117386_().f_102808_.m_104299_(pose);
				// The lids use the entity's own skin texture, albino or vanilla, so they match the
				// face around them.
				lids.m_104301_(pose, buffers.m_6299_(RenderType.m_110458_(tag.m_128471_("RareAlbino") ? ALBINO_SKIN
					: new ResourceLocation("minecraft", "textures/entity/enderman/enderman.png"))), light, OverlayTexture.f_118083_);
				pose.m_85849_();
				return;
			}
			boolean colored = tag.m_128471_("RareAlbino") || tag.m_128471_("RareGreen")
				|| bonded(entity) && tag.m_128471_("HasCosmeticColor");
			if (!colored) {
				// Untinted eyes use the vanilla eye texture with white colour, at a fixed light
				// value rather than the entity's light.
				m_117386_().m_7695_(pose, buffers.m_6299_(RenderType.m_110488_(VANILLA_EYES)), 15728880, OverlayTexture.f_118083_, 1, 1, 1, 1);
				return;
			}
			int color = tag.m_128471_("RareAlbino") ? 0xFF2828 : tag.m_128471_("RareGreen") ? 0x55FF44 : CompanionEffects.color(entity);
			// The packed RGB is split into channels. 0x55FF44 gives r = 85/255 ≈ 0.33, g = 1 and b
			// = 68/255 ≈ 0.27, drawn over the mask texture.
			m_117386_().m_7695_(pose, buffers.m_6299_(RenderType.m_110458_(COLOR_EYES)), 15728880, OverlayTexture.f_118083_,
				(color >> 16 & 255) / 255F, (color >> 8 & 255) / 255F, (color & 255) / 255F, 1);
		}
	}

	/**
	 * Draws the companion's gift, or the block held in build escrow, in its right hand. Nothing is
	 * drawn during an attack or while the open-mouth flag is set.
	 */
	private static final class Gift extends RenderLayer<EnderMan, EndermanModel<EnderMan>> {
		Gift(CompanionRenderer parent) { super(parent); }

		@Override
		public void m_6494_(PoseStack pose, MultiBufferSource buffers, int light, EnderMan entity, float limbSwing,
					float limbSwingAmount, float partial, float age, float yaw, float pitch) {
			CompoundTag tag = CompanionEvents.data(entity);
			if (tag.m_128454_("AttackUntil") > entity.f_19853_.m_46467_() || entity.m_32531_()) return;
			ItemStack stack = ItemStack.m_41712_(tag.m_128469_("GiftStack"));
			// When there is no gift item, the block state saved in BuildEscrow is turned into that
			// block's item so the escrowed block is shown.
			if (stack.m_41619_() && tag.m_128425_("BuildEscrow", 10))
				stack = new ItemStack(NbtUtils.m_129241_(tag.m_128469_("BuildEscrow")).m_60734_().m_5456_());
			// Unbonded entities never show a gift, even if the tag has one.
			if (stack.m_41619_() || !bonded(entity)) return;
			pose.m_85836_();
			// The arm's transform comes first so the item moves with the arm; it is then moved
			// 1.70 along the arm, turned -90 degrees and scaled to 0.7.
			m_117386_().f_102811_.m_104299_(pose);
			pose.m_85837_(0, 1.70, 0);
			pose.m_85845_(Vector3f.f_122223_.m_122240_(-90));
			pose.m_85841_(.7F, .7F, .7F);
			Minecraft.m_91087_().m_91292_().m_109322_(entity, stack, ItemTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, false, pose, buffers, light);
			pose.m_85849_();
		}
	}
}
