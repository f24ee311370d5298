/*
 * Runs the companion enderman's gift behaviour, driven by calls to tick with the target player.
 * State machine over tag fields: a serialized GiftStack is carried to the player, a GiftSource
 * block position with a GiftDeadline is being walked to, and NextGift is the cooldown before
 * searching again. Gifts come from a carried block, a nearby flower item entity, or a flower block
 * the companion breaks. tick returns true while it is steering the companion. clearHandsForAttack
 * empties both hands into storage first.
 */
package com.lorveto.enderbound.gameplay;

import com.lorveto.enderbound.network.CompanionNetwork;

import java.util.Comparator;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public final class CompanionGifts {
	private static ItemStack held(EnderMan e) { return ItemStack.m_41712_(CompanionEvents.data(e).m_128469_("GiftStack")); }
	public static void clearHandsForAttack(EnderMan e) {
		CompoundTag d = CompanionEvents.data(e);
		// Any pending build escrow is cancelled before the hands are cleared.
		if (d.m_128425_("BuildEscrow", 10)) BuildingAssistant.cancel(e);
		ItemStack s = held(e);
		if (!s.m_41619_()) storeOrDrop(e, s);
		d.m_128473_("GiftStack"); d.m_128473_("GiftSource");
		BlockState carry = e.m_32530_();
		if (carry != null) { storeOrDrop(e, new ItemStack(carry.m_60734_().m_5456_())); e.m_32521_(null); }
	}
	private static void storeOrDrop(EnderMan e, ItemStack s) {
		// While StorageOpen is set, the item is dropped at the companion instead of being written
		// into storage.
		if (CompanionEvents.data(e).m_128471_("StorageOpen")) { e.m_19983_(s); return; }
		// Whatever the container cannot hold is dropped.
		SimpleContainer inv = CompanionStorage.load(e); ItemStack rest = inv.m_19173_(s); CompanionStorage.save(e, inv); if (!rest.m_41619_()) e.m_19983_(rest);
	}
	/**
	 * Sets the next-gift cooldown 300 to 899 ticks ahead, since nextInt(600) yields 0 to 599, and
	 * clears any pending source.
	 */
	private static void take(EnderMan e, ItemStack s) { CompoundTag d = CompanionEvents.data(e); d.m_128365_("GiftStack", s.m_41739_(new CompoundTag())); d.m_128356_("NextGift", e.f_19853_.m_46467_() + 300 + e.m_21187_().nextInt(600)); d.m_128473_("GiftSource"); CompanionNetwork.sync(e); }
	public static boolean tick(EnderMan e, Player p) {
		CompoundTag d = CompanionEvents.data(e); if (d.m_128471_("StorageOpen")) return false;
		ServerLevel l = (ServerLevel)e.f_19853_; long now = l.m_46467_(); ItemStack gift = held(e);
		if (!gift.m_41619_()) {
			// Squared distance above 9 means more than 3 blocks away, so the companion walks to
			// the player first.
			if (e.m_20280_(p) > 9) { e.m_21573_().m_5624_(p, 1.15D); return true; }
			boolean done = false;
			// Flower gifts are planted in one of the 8 cells around the player's feet, if mob
			// griefing allows it. The first cell that is loaded, empty, modifiable by the player
			// and able to support the flower stops the loop.
			if (gift.m_41720_() instanceof BlockItem bi && bi.m_40614_().m_49966_().m_204336_(BlockTags.f_13037_) && ForgeEventFactory.getMobGriefingEvent(l, e))
				for (int r = -1; r <= 1 && !done; r++) for (int c = -1; c <= 1 && !done; c++) if (r != 0 || c != 0) {
					BlockPos pos = p.m_142538_().m_142082_(r, 0, c); BlockState st = bi.m_40614_().m_49966_();
					if (l.m_46805_(pos) && l.m_46859_(pos) && l.m_7966_(p, pos) && st.m_60710_(l, pos)) done = l.m_7731_(pos, st, 3);
				}
			// If planting fails or the gift is not a flower block, the gift is dropped beside the
			// player.
			if (!done) { ItemEntity i = new ItemEntity(l, p.m_20185_() + .7, p.m_20186_() + .2, p.m_20189_() + .7, gift); i.m_32060_(); l.m_7967_(i); }
			// PetUntil runs 12 ticks past delivery.
			d.m_128473_("GiftStack"); d.m_128356_("PetUntil", now + 12); d.m_128356_("LastUsed", now); CompanionNetwork.sync(e); return false;
		}
		// A block carried by vanilla enderman logic is turned into a gift item.
		if (e.m_32530_() != null) { take(e, new ItemStack(e.m_32530_().m_60734_().m_5456_())); e.m_32521_(null); return true; }
		// Search only when the player is within 8 blocks (squared 64) and the cooldown has passed.
		if (p.m_20280_(e) > 64 || now < d.m_128454_("NextGift")) return false;
		if (d.m_128441_("GiftSource")) {
			// The target expires 200 ticks after it was chosen, and the next search waits another
			// 200 ticks.
			if (now > d.m_128454_("GiftDeadline")) { d.m_128473_("GiftSource"); d.m_128356_("NextGift", now + 200); return false; }
			BlockPos fp = BlockPos.m_122022_(d.m_128454_("GiftSource"));
			// The target must still be a flower and lie within 12 blocks (squared 144) of the
			// player.
			if (l.m_46805_(fp) && l.m_8055_(fp).m_204336_(BlockTags.f_13037_) && !(p.m_20238_(Vec3.m_82512_(fp)) > 144)) {
				e.m_21573_().m_26519_(fp.m_123341_() + .5, fp.m_123342_(), fp.m_123343_() + .5, 1.0D);
				// Within 2 blocks (squared 4), the flower is broken without drops and its item is
				// taken directly.
				if (e.m_20238_(Vec3.m_82512_(fp)) <= 4 && ForgeEventFactory.getMobGriefingEvent(l, e) && l.m_7966_(p, fp)) { BlockState st = l.m_8055_(fp); if (l.m_46961_(fp, false)) take(e, new ItemStack(st.m_60734_().m_5456_())); }
				return true;
			}
			d.m_128473_("GiftSource"); return false;
		}
		// Prefer flower items, then the nearest one
		ItemEntity it = l.m_6443_(ItemEntity.class, e.m_142469_().m_82400_(3), i -> i.m_6084_() && !i.m_32063_()).stream()
			.min(Comparator.comparingInt((ItemEntity i) -> { Item w = i.m_32055_().m_41720_(); return w instanceof BlockItem bi && bi.m_40614_().m_49966_().m_204336_(BlockTags.f_13037_) ? 0 : 1; }).thenComparingDouble(e::m_20280_)).orElse(null);
		// A flower item within 2 blocks is picked up. Only one item is split off its stack, and
		// the entity is removed once the stack is empty.
		if (it != null && e.m_20280_(it) <= 4) { ItemStack taken = it.m_32055_().m_41620_(1); if (it.m_32055_().m_41619_()) it.m_146870_(); take(e, taken); return true; }
		if (ForgeEventFactory.getMobGriefingEvent(l, e)) {
			BlockPos c = e.m_142538_();
			// Scans a 9×3×9 box and takes the first flower in loop order, not the nearest. From
			// (0,64,0), a flower at (-4,63,-4) is checked before one at (1,64,0).
			for (int y = -1; y <= 1; y++) for (int x = -4; x <= 4; x++) for (int z = -4; z <= 4; z++) {
				BlockPos fp = c.m_142082_(x, y, z);
				if (l.m_46805_(fp) && l.m_8055_(fp).m_204336_(BlockTags.f_13037_) && l.m_7966_(p, fp)) {
					d.m_128356_("GiftSource", fp.m_121878_()); d.m_128356_("GiftDeadline", now + 200); return false;
				}
			}
		}
		// With no gift found, the next search waits 200 ticks.
		d.m_128356_("NextGift", now + 200); return false;
	}
	private CompanionGifts() {}
}
