/*
 * Checks for a sanctuary structure around a Sanctuary Core, slowly heals and recharges Endermen
 * near one, packs a companion into a soulbound crystal, and revives it from that crystal on a
 * valid core. valid is shared by heal and revive. crystal stores the entity's saved data, minus
 * identity, equipment and carried items, under CompanionSoul with the owner's UUID. revive
 * restores it only for that owner, on a valid core with enough free space. Unless the player's
 * f_35937_ ability flag is set, it also charges one Nether Star and four Ghast Tears.
 */
package com.lorveto.enderbound.gameplay;

import com.lorveto.enderbound.registry.ModBlocks;
import com.lorveto.enderbound.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "enderbound")
public final class Sanctuary {
  public static boolean valid(Level level, BlockPos core) {
    // The core and the block at core.m_7495_() are checked before the four side blocks, and any
    // mismatch gives false.
    if (!level.m_8055_(core).m_60713_(ModBlocks.SANCTUARY_CORE.get()) || !level.m_8055_(core.m_7495_()).m_60713_(Blocks.f_50080_)) return false;
    return level.m_8055_(core.m_142127_()).m_60713_(Blocks.f_50723_)
      && level.m_8055_(core.m_142128_()).m_60713_(Blocks.f_50723_)
      && level.m_8055_(core.m_142126_()).m_60713_(Blocks.f_50723_)
      && level.m_8055_(core.m_142125_()).m_60713_(Blocks.f_50723_);
  }

  public static void heal(EnderMan enderman) {
    // The body only runs on ticks where f_19797_ is a multiple of 100, so each Enderman gains at
    // most one heal per 100 ticks.
    if (enderman.f_19797_ % 100 != 0) return;
    BlockPos center = enderman.m_142538_();
    // Scans an 11 by 11 by 4 box of 484 positions around the Enderman, with y offsets from -2 to
    // 1. The first valid core found applies the effect and returns, so several cores do not stack.
    for (int x = -5; x <= 5; x++)
      for (int z = -5; z <= 5; z++)
        for (int y = -2; y <= 1; y++) {
          BlockPos core = center.m_142082_(x, y, z);
          // The first condition is checked before valid, so the block lookups in valid only run
          // where it passes.
          if (enderman.f_19853_.m_46805_(core) && valid(enderman.f_19853_, core)) {
            enderman.m_5634_(1F);
            CompoundTag tag = CompanionEvents.data(enderman);
            // The cap is 100, or 200 at bond level 5, plus 40 when armorMask is 15. Example: level
            // 5 with mask 15 gives a cap of 240, so an energy of 235 becomes min(240, 245) = 240.
            // Energy already above the cap is cut down to it.
            tag.m_128350_("VoidEnergy", Math.min((BondProgression.level(tag) == 5 ? 200 : 100) + (CompanionEquipment.armorMask(tag) == 15 ? 40 : 0), tag.m_128457_("VoidEnergy") + 10));
            return;
          }
        }
  }

  public static ItemStack crystal(EnderMan enderman) {
    ItemStack crystal = new ItemStack(ModItems.SOULBOUND_CRYSTAL.get());
    CompoundTag snapshot = new CompoundTag();
    enderman.m_20240_(snapshot);
    // The soul drops UUID and DeathTime and sets Health to 1; revive later restores full health
    // after loading.
    snapshot.m_128473_("UUID");
    snapshot.m_128473_("DeathTime");
    snapshot.m_128350_("Health", 1F);
    snapshot.m_128473_("HandItems");
    snapshot.m_128473_("ArmorItems");
    // Carried items and equipment are not stored in the soul, so they cannot be duplicated on revival.
    CompoundTag bond = snapshot.m_128469_("ForgeData").m_128469_("EnderboundCompanion");
    bond.m_128473_("Items");
    bond.m_128473_("GiftStack");
    bond.m_128473_("BuildEscrow");
    // The armor flags and Mode are reset so that they agree with the equipment lists removed
    // above.
    bond.m_128379_("Armor", false);
    bond.m_128405_("ArmorPieces", 0);
    bond.m_128379_("ArmorLegacy", false);
    bond.m_128379_("StorageOpen", false);
    bond.m_128405_("Mode", 0);
    crystal.m_41784_().m_128365_("CompanionSoul", snapshot);
    // The Owner UUID is copied to the crystal's own tag, so revive can check ownership without
    // reading the soul.
    crystal.m_41784_().m_128362_("Owner", CompanionEvents.data(enderman).m_128342_("Owner"));
    crystal.m_41714_(new TextComponent("Bond of " + enderman.m_7755_().getString()));
    return crystal;
  }

  /**
   * Sums the stack sizes of every matching stack across all slots, so items split over several
   * slots count together.
   */
  private static int count(ServerPlayer player, Item item) {
    int count = 0;
    for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
      ItemStack stack = player.m_150109_().m_8020_(i);
      if (stack.m_150930_(item)) count += stack.m_41613_();
    }
    return count;
  }

  /**
   * Takes from slots in order until amount is met. If fewer items exist, it takes what is there,
   * which is why revive checks count first.
   */
  private static void consume(ServerPlayer player, Item item, int amount) {
    for (int i = 0; i < player.m_150109_().m_6643_() && amount > 0; i++) {
      ItemStack stack = player.m_150109_().m_8020_(i);
      if (stack.m_150930_(item)) {
        int take = Math.min(amount, stack.m_41613_());
        stack.m_41774_(take);
        amount -= take;
      }
    }
  }

  @SubscribeEvent
  public static void revive(PlayerInteractEvent.RightClickBlock event) {
    ItemStack crystal = event.getItemStack();
    if (event.getHand() != InteractionHand.MAIN_HAND || !crystal.m_150930_(ModItems.SOULBOUND_CRYSTAL.get())) return;
    if (!crystal.m_41782_() || !crystal.m_41783_().m_128425_("CompanionSoul", 10)) return;
    // Cancellation happens before the side and owner checks, so a soul crystal used on a block
    // always stops the normal interaction, even when revival later fails.
    event.setCanceled(true);
    event.setCancellationResult(InteractionResult.SUCCESS);
    if (!(event.getPlayer() instanceof ServerPlayer player)) return;
    // A crystal with a missing Owner, or one held by anyone else, is ignored without a message.
    if (!crystal.m_41783_().m_128403_("Owner") || !crystal.m_41783_().m_128342_("Owner").equals(player.m_142081_())) return;
    BlockPos core = event.getPos();
    if (!valid(player.f_19853_, core)) { CompanionEvents.message(player, "Serve un Sanctuary Core su ossidiana, con crying obsidian ai quattro lati."); return; }
    if (!player.m_36326_() || !player.f_19853_.m_7966_(player, core)) return;
    if (!player.m_150110_().f_35937_
        && (count(player, Items.f_42686_) < 1 || count(player, Items.f_42586_) < 4)) {
      CompanionEvents.message(player, "Rituale: 1 Nether Star e 4 Ghast Tear nel tuo inventario.");
      return;
    }
    EnderMan enderman = EntityType.f_20566_.m_20615_(player.m_183503_());
    if (enderman == null) return;
    enderman.m_20258_(crystal.m_41783_().m_128469_("CompanionSoul").m_6426_());
    // The Enderman is centred on the core's x and z, one block above it.
    enderman.m_6034_(core.m_123341_() + 0.5D, core.m_123342_() + 1D, core.m_123343_() + 0.5D);
    enderman.m_21153_(enderman.m_21233_());
    enderman.m_32521_(null);
    CompanionEquipment.removeArmorModifier(enderman);
    // Failing this space check returns before anything is consumed, so the player keeps the
    // crystal and the ritual items.
    if (!CompanionGoal.safeGround(player.m_183503_(), core.m_7494_(), enderman)) {
      CompanionEvents.message(player, "Libera tre blocchi di spazio sopra il santuario.");
      return;
    }
    if (!player.m_183503_().m_7967_(enderman)) return;
    // The crystal and ritual items are taken only after the entity has been added, so a failed
    // spawn costs nothing.
    crystal.m_41774_(1);
    if (!player.m_150110_().f_35937_) {
      consume(player, Items.f_42686_, 1);
      consume(player, Items.f_42586_, 4);
    }
    player.getPersistentData().m_128362_(CompanionEvents.SELECTED, enderman.m_142081_());
    // The companion index is updated with the revived entity, which the player has also just
    // selected.
    CompanionIndex.get(player.f_8924_).update(enderman);
    CompanionEffects.teleport(enderman);
    CompanionEvents.message(player, enderman.m_7755_().getString() + " has returned, with their name and progression.");
  }
}
