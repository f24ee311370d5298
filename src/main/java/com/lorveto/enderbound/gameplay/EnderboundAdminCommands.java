/*
 * Registers an "enderbound" command tree with a "summon" branch for three variants and a "tame"
 * branch that either picks the nearest Enderman or takes an explicit entity target. Summoning
 * creates an Enderman at the source's position and presets its companion data so the variant comes
 * from the command. Both taming forms end in tame, which rejects non-Endermen and owned ones, then
 * writes fresh bond data, installs the controller, selects the Enderman on the player and syncs it
 * through CompanionNetwork. Each handler returns 1 on success and 0 on failure.
 */
package com.lorveto.enderbound.gameplay;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.lorveto.enderbound.network.CompanionNetwork;

import java.util.Comparator;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "enderbound")
public final class EnderboundAdminCommands {
  @SubscribeEvent
  public static void onRegister(RegisterCommandsEvent event) {
    CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
    // The variant strings passed here must match those compared in summon, where any value other
    // than "normal" counts as rare.
    dispatcher.register(Commands.m_82127_("enderbound").requires(source -> source.m_6761_(2))
      .then(Commands.m_82127_("summon")
        .then(Commands.m_82127_("normal").executes(ctx -> summon(ctx.getSource(), "normal")))
        .then(Commands.m_82127_("green").executes(ctx -> summon(ctx.getSource(), "green")))
        .then(Commands.m_82127_("albino").executes(ctx -> summon(ctx.getSource(), "albino"))))
      .then(Commands.m_82127_("tame")
        .executes(ctx -> tameNearest(ctx.getSource()))
        .then(Commands.m_82129_("target", EntityArgument.m_91449_())
          .executes(ctx -> tame(ctx.getSource(), EntityArgument.m_91452_(ctx, "target"))))));
  }

  private static int summon(CommandSourceStack source, String variant) {
    ServerLevel level = source.m_81372_();
    EnderMan enderman = EntityType.f_20566_.m_20615_(level);
    // If the entity cannot be created, the command fails with 0 and sends no message.
    if (enderman == null) return 0;
    Vec3 position = source.m_81371_();
    enderman.m_7678_(position.f_82479_, position.f_82480_, position.f_82481_, 0.0F, 0.0F);
    CompoundTag tag = CompanionEvents.data(enderman);
    // Marking the variant as initialized before spawning means the chosen rare flags are kept
    // rather than rolled again; exactly one or none of the two rare flags ends up true, and a rare
    // one gets the rolled variant's 60 health here.
    tag.m_128379_("VariantInitialized", true);
    tag.m_128379_("RareGreen", "green".equals(variant));
    tag.m_128379_("RareAlbino", "albino".equals(variant));
    if (!"normal".equals(variant)) { enderman.m_21051_(Attributes.f_22276_).m_22100_(60); enderman.m_21153_(enderman.m_21233_()); }
    enderman.m_21530_();
    level.m_7967_(enderman);
    // The feedback text uses the raw variant string, so it always reads "normal", "green" or
    // "albino".
    source.m_81354_(new TextComponent("Summoned " + variant + " Enderman."), true);
    return 1;
  }

  private static int tameNearest(CommandSourceStack source) throws CommandSyntaxException {
    ServerPlayer player = source.m_81375_();
    // The search area is built from the player's box with 8.0, which matches the failure message.
    // Candidates are filtered by a predicate, and the one with the smallest player::m_20280_ value
    // wins. An empty result gives null.
    EnderMan nearest = player.f_19853_.m_6443_(EnderMan.class, player.m_142469_().m_82400_(8.0), entity -> entity.m_6084_())
      .stream().min(Comparator.comparingDouble(player::m_20280_)).orElse(null);
    if (nearest == null) {
      source.m_81352_(new TextComponent("No Enderman found within 8 blocks."));
      return 0;
    }
    // Delegating here means both tame forms share the same ownership checks and setup.
    return tame(source, nearest);
  }

  private static int tame(CommandSourceStack source, Entity target) throws CommandSyntaxException {
    // The explicit target argument can be any entity, so this check guards the EnderMan-only logic
    // below.
    if (!(target instanceof EnderMan enderman)) {
      source.m_81352_(new TextComponent("Target must be an Enderman."));
      return 0;
    }
    ServerPlayer player = source.m_81375_();
    CompoundTag tag = CompanionEvents.data(enderman);
    // A different owner is reported first, so the following check only fires when the stored Owner
    // equals this player.
    if (tag.m_128403_("Owner") && !tag.m_128342_("Owner").equals(player.m_142081_())) {
      source.m_81352_(new TextComponent("This Enderman already belongs to another player."));
      return 0;
    }
    if (tag.m_128403_("Owner")) {
      source.m_81352_(new TextComponent("This Enderman is already your companion."));
      return 0;
    }
    // Candidate is dropped before Owner is written, so this path never leaves both keys on an
    // owned Enderman.
    tag.m_128473_("Candidate");
    tag.m_128362_("Owner", player.m_142081_());
    tag.m_128405_("BondSchema", 3);
    tag.m_128405_("BondPoints", 0);
    tag.m_128350_("VoidEnergy", 100F);
    tag.m_128405_("Mode", 0);
    // tamePearls reads the tag after Owner, BondPoints, VoidEnergy and Mode have just been
    // written, so it sees these fresh values.
    tag.m_128405_("OfferedPearls", BondProgression.tamePearls(tag));
    // nextInt(6) yields an index from 0 to 5, so CompanionPersonality needs at least six constants
    // and only the first six can be picked.
    tag.m_128359_("Personality", CompanionPersonality.values()[enderman.m_21187_().nextInt(6)].name());
    tag.m_128379_("NeedsName", true);
    // Anchor records the block position the Enderman stands on at the moment it is tamed.
    tag.m_128356_("Anchor", enderman.m_142538_().m_121878_());
    enderman.m_21530_();
    enderman.m_6710_(null);
    enderman.m_7870_(0);
    enderman.m_6925_(null);
    // The controller is installed, then refreshed, and the player's SELECTED entry is set. Only
    // after the tag is complete is the Enderman synced and the naming screen opened for this
    // player.
    CompanionEvents.installController(enderman);
    CompanionEvents.refreshController(enderman);
    player.getPersistentData().m_128362_(CompanionEvents.SELECTED, enderman.m_142081_());
    CompanionNetwork.sync(enderman);
    CompanionNetwork.openName(enderman, player);
    source.m_81354_(new TextComponent("Tamed " + enderman.m_7755_().getString() + " (Bond 1). Right-click with an empty hand to name it."), true);
    return 1;
  }

  private EnderboundAdminCommands() {}
}
