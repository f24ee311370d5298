/*
 * Handles a player's right-click on a companion enderman and dispatches on the held item to one of
 * four features: Ender Armor equip and unequip, storage upgrades, cosmetic dye, or bond potions.
 * Each feature is gated by the bond level from BondProgression. All state lives in the companion's
 * tag from CompanionEvents.data, and CompanionNetwork.sync pushes most changes to clients.
 * interact returns true whenever it recognised the item, even if it refused it with a message, and
 * returns false so the caller can try other handling.
 */
package com.lorveto.enderbound.gameplay;

import com.lorveto.enderbound.network.CompanionNetwork;
import com.lorveto.enderbound.registry.ModItems;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class CompanionEquipment {
	/**
	 * A fixed modifier id lets updateArmor and removeArmorModifier remove the previous +8 bonus
	 * before adding it again, so the bonus cannot stack.
	 */
	private static final UUID ARMOR = UUID.fromString("f764f360-8715-45ea-92a9-e4ce11f77d01");

	public static boolean interact(EnderMan e, Player p, ItemStack held) {
		CompoundTag d = CompanionEvents.data(e);
		int lv = BondProgression.level(d);
		if (held.m_150930_(ModItems.ENDER_ARMOR.get())) {
			if (lv < 2) {
				CompanionEvents.message(p, "Ender Armor richiede Protector (Bond 2).");
				return true;
			}
			// With armor on, sneaking with the armor item removes it. With armor off, sneaking
			// only prints a hint, so equipping needs a plain click.
			if (armorMask(d) != 0) {
				if (p.m_6144_()) unequip(e, p);
				else CompanionEvents.message(p, "Armor already equipped. Shift + right-click with empty hand to remove it.");
			} else if (p.m_6144_()) CompanionEvents.message(p, "Clic destro senza Shift per equipaggiare Ender Armor.");
			else {
				// 15 is the full-set value that armorMask reports, since any nonzero ArmorPieces
				// counts as equipped.
				d.m_128405_("ArmorPieces", 15);
				d.m_128379_("ArmorLegacy", true);
				updateArmor(e, d);
				consume(p, held);
				CompanionEvents.message(p, "Ender Armor equipaggiata: +8 difesa, +40 energia Void.");
			}
			CompanionNetwork.sync(e);
			return true;
		}
		if (isOldArmorPiece(held)) { CompanionEvents.message(p, "Pezzo di armatura precedente: ora usa un unico item Ender Armor."); return true; }
		if (held.m_150930_(ModItems.STORAGE_UPGRADE.get())) {
			if (lv < 3) { CompanionEvents.message(p, "Storage requires Helper (Bond 3)."); return true; }
			// The tier goes 0, then 1, then 2, and 2 is the cap reported as 27 slots. The slot
			// message reads CompanionStorage.size after the increment.
			int tier = d.m_128451_("StorageUpgrade");
			if (tier >= 2) { CompanionEvents.message(p, "Storage is already at its maximum: 27 slots."); return true; }
			d.m_128405_("StorageUpgrade", tier + 1); consume(p, held); CompanionEvents.message(p, "Ender Storage: " + CompanionStorage.size(e) + " slot."); return true;
		}
		if (held.m_150930_(ModItems.COSMETIC_CRYSTAL.get())) {
			if (lv < 5) { CompanionEvents.message(p, "I cosmetici richiedono Soulbound."); return true; }
			// The colour comes from the dye in the off hand, and that dye is consumed together
			// with the crystal.
			ItemStack dye = p.m_21206_();
			if (dye.m_41720_() instanceof DyeItem di) {
				DyeColor c = di.m_41089_();
				if (c == DyeColor.GREEN || c == DyeColor.LIME) { CompanionEvents.message(p, "Verde e lime sono riservati alla variante rara."); return true; }
				d.m_128405_("CosmeticColor", c.m_41071_()); d.m_128379_("HasCosmeticColor", true);
				consume(p, held); consume(p, dye); CompanionNetwork.sync(e);
				CompanionEvents.message(p, d.m_128471_("RareGreen") ? "Rune ed effetti colorati; gli occhi rari restano verdi." : "Occhi, rune ed effetti colorati."); return true;
			}
			CompanionEvents.message(p, "Metti una dye vanilla nella mano secondaria."); return true;
		}
		// Bond per potion is 60, 180 or 360. Zero means the item is not a bond potion, so control
		// falls through to return false.
		int amount = held.m_150930_(ModItems.TRUST_POTION.get()) ? 60 : held.m_150930_(ModItems.KINSHIP_POTION.get()) ? 180 : held.m_150930_(ModItems.SOULBOND_POTION.get()) ? 360 : 0;
		if (amount > 0) {
			long now = p.f_19853_.m_46467_();
			// The cooldown is 400 ticks, which is the 20 seconds in the message. A potion used at
			// tick 1000 blocks further potions until tick 1400.
			if (now < d.m_128454_("NextBondPotion")) { CompanionEvents.message(p, "Aspetta 20 secondi fra le pozioni."); return true; }
			// Rare-green companions gain half bond, so a 360 potion gives 180. The companion also
			// heals by 10.
			d.m_128356_("NextBondPotion", now + 400L); CompanionEvents.addBond(e, p, d.m_128471_("RareGreen") ? amount / 2 : amount); e.m_5634_(10f); consume(p, held);
			// Outside creative the player gets one item back, and it is dropped at their feet if
			// the inventory has no room.
			if (!p.m_150110_().f_35937_) { ItemStack g = new ItemStack(Items.f_42590_); if (!p.m_150109_().m_36054_(g)) p.m_36176_(g, false); }
			((ServerLevel)e.f_19853_).m_8767_(ParticleTypes.f_123750_, e.m_20185_(), e.m_20186_() + 2, e.m_20189_(), 12, .5, .4, .5, .02);
			CompanionNetwork.sync(e); CompanionEvents.message(p, "Pozione del legame • Bond " + BondProgression.level(d)); return true;
		}
		return false;
	}
	private static boolean isOldArmorPiece(ItemStack h){return h.m_150930_(ModItems.ENDER_HELMET.get())||h.m_150930_(ModItems.ENDER_CHESTPLATE.get())||h.m_150930_(ModItems.ENDER_LEGGINGS.get())||h.m_150930_(ModItems.ENDER_BOOTS.get());}
	/**
	 * An ArmorPieces key wins over the older boolean Armor key, and any nonzero value becomes 15.
	 * For example, ArmorPieces=4 reads as 15.
	 */
	public static int armorMask(CompoundTag t){return t.m_128441_("ArmorPieces") ? (t.m_128451_("ArmorPieces")!=0?15:0) : (t.m_128471_("Armor")?15:0);}
	/**
	 * The item is returned only outside creative. The method returns false with no change when
	 * nothing is equipped.
	 */
	public static boolean unequip(EnderMan e, Player p){CompoundTag d=CompanionEvents.data(e);if(armorMask(d)==0)return false;d.m_128405_("ArmorPieces",0);d.m_128379_("ArmorLegacy",false);updateArmor(e,d);if(!p.m_150110_().f_35937_)give(p,new ItemStack(ModItems.ENDER_ARMOR.get()));CompanionNetwork.sync(e);CompanionEvents.message(p,"Ender Armor rimossa e bonus difesa disattivato.");return true;}
	/**
	 * Normalises the mask and rewrites all three flags to match it. It then removes the modifier
	 * and adds it again only if equipped. A missing armor attribute skips the modifier step.
	 */
	public static void updateArmor(EnderMan e,CompoundTag d){int m=armorMask(d);d.m_128405_("ArmorPieces",m);d.m_128379_("ArmorLegacy",m!=0);d.m_128379_("Armor",m!=0);AttributeInstance a=e.m_21051_(Attributes.f_22284_);if(a!=null){a.m_22120_(ARMOR);if(m!=0)a.m_22125_(new AttributeModifier(ARMOR,"Ender armor",8,AttributeModifier.Operation.ADDITION));}}
	private static void give(Player p, ItemStack s) {
		if (!p.m_150109_().m_36054_(s)) p.m_36176_(s, false);
	}
	public static void removeArmorModifier(EnderMan e) {
		AttributeInstance a = e.m_21051_(Attributes.f_22284_);
		if (a != null) a.m_22120_(ARMOR);
	}

	/**
	 * Creative players keep the stack untouched.
	 */
	private static void consume(Player p, ItemStack s) { if (!p.m_150110_().f_35937_) s.m_41774_(1); }
	private CompanionEquipment() {}
}
