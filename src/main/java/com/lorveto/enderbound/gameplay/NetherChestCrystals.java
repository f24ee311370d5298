/*
 * Adds one extra loot pool to six vanilla chest tables as they load, so those chests can yield one
 * of three mod crystals. The pool weighs an empty entry, whose weight depends on the chest,
 * against the soulbound and cosmetic crystals at weight 1 each and the ender bond crystal at
 * weight 2. A draw therefore gives a crystal with chance 4 in weight plus 4. Any other table
 * returns untouched.
 */
package com.lorveto.enderbound.gameplay;

import com.lorveto.enderbound.registry.ModItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.EmptyLootItem;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "enderbound")
public final class NetherChestCrystals {
  @SubscribeEvent
  public static void inject(LootTableLoadEvent event) {
    ResourceLocation key = event.getName();
    // Tables outside the minecraft namespace return at once, so tables from other mods are never
    // changed.
    if (!key.m_135827_().equals("minecraft")) return;
    // Weight of the empty entry; higher means the crystals are rarer in that chest.
    int weight = switch (key.m_135815_()) {
      // Worked odds: the bastion chests give 4 in 56, about 7%. The treasure chest gives 4 in 28,
      // about 14%. The nether bridge gives 4 in 49, about 8%, and the ruined portal gives 4 in 79,
      // about 5%. The ender bond crystal takes half of each share.
      case "chests/bastion_bridge", "chests/bastion_other", "chests/bastion_hoglin_stable" -> 52;
      case "chests/bastion_treasure" -> 24;
      case "chests/nether_bridge" -> 45;
      case "chests/ruined_portal" -> 75;
      default -> -1;
    };
    // The -1 default marks every unlisted path, so only the six named chests get the pool.
    if (weight < 0) return;
    LootPool pool = LootPool.m_79043_()
      .name("enderbound_nether_crystal_bonus")
      .m_165133_(ConstantValue.m_165692_(1F))
      .m_79076_(EmptyLootItem.m_79533_().m_79707_(weight))
      .m_79076_(LootItem.m_79579_(ModItems.SOULBOUND_CRYSTAL.get()).m_79707_(1))
      .m_79076_(LootItem.m_79579_(ModItems.ENDER_BOND_CRYSTAL.get()).m_79707_(2))
      .m_79076_(LootItem.m_79579_(ModItems.COSMETIC_CRYSTAL.get()).m_79707_(1))
      .m_79082_();
    // The pool is added next to the table's existing pools rather than replacing any of them.
    event.getTable().addPool(pool);
  }
}
