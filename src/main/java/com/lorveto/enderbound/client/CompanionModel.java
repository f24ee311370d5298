/*
 * Enderman model that poses bonded companions from their synced tag: a carry pose for gifts, an
 * open mouth while attacking, and a head tilt when petted or near the owner. The renderer uses it
 * only for entities with an Owner.
 */
package com.lorveto.enderbound.client;

import com.lorveto.enderbound.gameplay.CompanionEvents;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EndermanModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.monster.EnderMan;

public final class CompanionModel extends EndermanModel<EnderMan> {

	public CompanionModel(ModelPart root) { super(root); }
	public static LayerDefinition layer() { return EndermanModel.m_170542_(); }

	@Override
	public void m_6973_(EnderMan entity, float walk, float amount, float age, float yaw, float pitch) {
		CompoundTag tag = CompanionEvents.data(entity);
		long now = entity.f_19853_.m_46467_();
		f_102817_ = false;
		// Type 10 is an NBT compound, so a stored gift or build escrow also raises the arms, as if
		// holding a block.
		f_102576_ = entity.m_32530_() != null
			|| tag.m_128425_("GiftStack", 10) || tag.m_128425_("BuildEscrow", 10);
		boolean attack = tag.m_128454_("AttackUntil") > now;
		// Attack wins: while AttackUntil is still ahead of game time, the carry pose is cleared
		// and the open-mouth flag is set instead.
		if (attack) f_102576_ = false;
		f_102577_ = entity.m_32531_() || attack;
		// The base animation runs after the flags are set so it uses them, and the head changes
		// below come after it so they override its pose.
		super.m_6973_(entity, walk, amount, age, yaw, pitch);
		if (tag.m_128403_("Owner") && !attack) {
			boolean pet = tag.m_128454_("PetUntil") > now;
			boolean nearbyOwner = Minecraft.m_91087_().f_91074_ != null
				&& tag.m_128342_("Owner").equals(Minecraft.m_91087_().f_91074_.m_142081_())
				&& entity.m_20280_(Minecraft.m_91087_().f_91074_) < 64;
			if (pet) f_102808_.f_104203_ = .23F;
			f_102808_.f_104205_ = 0;
			// Brief, fading head tilt once per cycle while the owner is close
			if (!pet && nearbyOwner) {
				// The entity id adds a per-entity offset so companions don't tilt in sync. For id
				// 10, 470 % 281 = 189; at age 100, (100 + 189) % 281 = 8.
				float cycle = 281, phase = (age + entity.m_142049_() * 47L % (long) cycle) % cycle;
				if (phase < 44) {
					// The pulse rises over 9 ticks, holds at 1, then falls over the last 9 ticks
					// of the 44-tick window. At phase 8: min(1, 8/9, 36/9) ≈ 0.89, so the tilt is
					// 0.19 × 0.89 ≈ 0.17.
					float pulse = Math.min(1, Math.min(phase / 9, (44 - phase) / 9));
					f_102808_.f_104205_ = .19F * Math.max(0, pulse);
				}
			}
		}
		// The hat layer copies the final head pose so it follows the tilt.
		f_102809_.m_104315_(f_102808_);
	}
}
