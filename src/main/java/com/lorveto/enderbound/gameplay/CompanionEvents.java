/*
 * Runs the Forge event handlers that turn wild Endermen into player companions. Pearl offerings
 * tame them, and later interactions feed them, raise their bond, switch commands through the
 * staff, and open or fill their storage. Each companion keeps its state in one nested compound
 * inside the entity's persistent data, read through data(). The player's current companion is kept
 * as an identifier under SELECTED in the player's own persistent data, so staff clicks in the air
 * or on blocks can reach the companion without looking at it. Tick, death, drop, join and tracking
 * handlers keep the AI goals, index, network state and drops consistent with that tag.
 */
package com.lorveto.enderbound.gameplay;

import com.lorveto.enderbound.network.CompanionNetwork;
import com.lorveto.enderbound.registry.ModItems;

import net.minecraft.Util;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.EnderManAngerEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "enderbound")
public final class CompanionEvents {
    /**
     * Name of the nested compound in the Enderman's persistent data that holds all companion keys.
     */
    private static final String KEY = "EnderboundCompanion";
    /**
     * Key in the player's persistent data under which the selected companion's identifier is
     * stored; command clicks with the staff look it up through selected().
     */
    static final String SELECTED = "EnderboundSelected";

    /**
     * Creates the nested compound when it is absent, so callers always get a tag they can write
     * into. Because of this, even read-only helpers such as owns() and friendly() add an empty
     * compound to a wild Enderman.
     */
    public static CompoundTag data(EnderMan enderman) {
        CompoundTag root = enderman.getPersistentData();
        if (!root.m_128425_(KEY, 10)) {
            root.m_128365_(KEY, new CompoundTag());
        }
        return root.m_128469_(KEY);
    }

    /**
     * True only when an Owner entry exists and equals this player's identifier; an unowned
     * Enderman is owned by nobody.
     */
    static boolean owns(EnderMan enderman, Player player) {
        CompoundTag tag = data(enderman);
        return tag.m_128403_("Owner") && tag.m_128342_("Owner").equals(player.m_142081_());
    }

    /**
     * A companion treats its owner as friendly, and also any other Enderman whose Owner matches
     * its own. An unowned Enderman returns false for everyone, so wild Endermen never get this
     * protection.
     */
    static boolean friendly(EnderMan enderman, LivingEntity other) {
        CompoundTag tag = data(enderman);
        if (!tag.m_128403_("Owner")) return false;
        if (tag.m_128342_("Owner").equals(other.m_142081_())) return true;
        return other instanceof EnderMan ally && data(ally).m_128403_("Owner")
                && tag.m_128342_("Owner").equals(data(ally).m_128342_("Owner"));
    }

    /**
     * Returns null unless the level is a ServerLevel, a SELECTED id is stored, that id resolves to
     * an EnderMan passing m_6084_, and the player still owns it. A stale or foreign selection
     * therefore behaves as no selection.
     */
    private static EnderMan selected(Player player) {
        if (!(player.f_19853_ instanceof ServerLevel serverLevel) || !player.getPersistentData().m_128403_(SELECTED)) return null;
        Entity entity = serverLevel.m_8791_(player.getPersistentData().m_128342_(SELECTED));
        return entity instanceof EnderMan enderman && enderman.m_6084_() && owns(enderman, player) ? enderman : null;
    }

    static void message(Player player, String text) { player.m_5661_(new TextComponent(text), true); }
    private static void particles(EnderMan enderman) {
        ((ServerLevel) enderman.f_19853_).m_8767_(ParticleTypes.f_123750_, enderman.m_20185_(), enderman.m_20186_() + 2, enderman.m_20189_(), 5, .4, .3, .4, .02);
    }

    /**
     * floorMod keeps the index within 0 to 2 even for a negative stored value, so -1 maps to 2,
     * "Disabled", where a plain % would give an out-of-range index.
     */
    private static String teleportName(CompoundTag tag) {
        return new String[]{"Automatic", "Manual", "Disabled"}[Math.floorMod(tag.m_128451_("TeleportMode"), 3)];
    }

    /**
     * Shared by air() and by clicking the selected companion. A sneaking player cycles only the
     * teleport setting; otherwise the companion moves to the next mode from BondProgression, which
     * resets its target, navigation and anchor.
     */
    static void command(EnderMan enderman, Player player) {
        CompoundTag tag = data(enderman);
        long now = player.f_19853_.m_46467_();
        // Calls within 5 time units of the previous one are dropped silently. This keeps one click
        // from firing command() twice, once through the entity handler and once through the item
        // handler.
        if (tag.m_128441_("NextStaffCommand") && now < tag.m_128454_("NextStaffCommand")) return;
        tag.m_128356_("NextStaffCommand", now + 5);
        // Installing the goals before refreshController() ensures there is a CompanionGoal for the
        // refresh to reach.
        installController(enderman);
        tag.m_128356_("LastUsed", now);
        if (player.m_6144_()) {
            // Cycles 0, 1, 2, 0; the mode label is not touched by this branch.
            tag.m_128405_("TeleportMode", (tag.m_128451_("TeleportMode") + 1) % 3);
            CompanionNetwork.sync(enderman);
            message(player, "Teleport Mode: " + teleportName(tag));
            return;
        }
        CompanionCommands mode = BondProgression.next(tag);
        // Any pending build work is cancelled whenever the new mode is not BUILD, so leaving BUILD
        // never leaves half-finished build state behind.
        if (mode != CompanionCommands.BUILD) BuildingAssistant.cancel(enderman);
        tag.m_128405_("Mode", mode.ordinal());
        tag.m_128473_("AttackTarget");
        // The anchor becomes the companion's current position, so PATROL and similar modes start
        // from where the companion stands when the command is given.
        tag.m_128356_("Anchor", enderman.m_142538_().m_121878_());
        enderman.m_6710_(null); enderman.m_21573_().m_26573_();
        refreshController(enderman);
        CompanionNetwork.sync(enderman);
        if (mode == CompanionCommands.TELEPORT) {
            // Teleport mode 2 is "Disabled"
            boolean success = tag.m_128451_("TeleportMode") != 2 && CompanionGoal.teleportNear(enderman, player);
            message(player, success ? "Teleport: companion recalled." : "Teleport: no safe destination, or teleporting is disabled.");
        } else if (mode == CompanionCommands.TELEPORT_MODE) message(player, "Teleport Mode: " + teleportName(tag) + " • Shift + staff to change.");
        else message(player, "Command: " + mode.label + (mode == CompanionCommands.ATTACK ? " • Click a mob with the staff." : ""));
    }

    /**
     * Handles right-clicks on entities: taming, feeding, equipment, storage, naming, selection,
     * Carry transfers and status reports, picked in that order.
     */
    @SubscribeEvent
    public static void interact(PlayerInteractEvent.EntityInteract event) {
        // Only the main hand is handled, so the off-hand pass of the same click does nothing.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        Player player = event.getPlayer(); ItemStack stack = event.getItemStack();
        // The staff on anything but an own or wild Enderman only shows the combat hint
        if (!(event.getTarget() instanceof EnderMan) || (event.getTarget() instanceof EnderMan other && !owns(other, player) && data(other).m_128403_("Owner") && stack.m_150930_(ModItems.ENDER_STAFF.get()))) {
            if (stack.m_150930_(ModItems.ENDER_STAFF.get()) && event.getTarget() instanceof LivingEntity) {
                event.setCanceled(true); event.setCancellationResult(InteractionResult.SUCCESS);
                if (!player.f_19853_.f_46443_) message(player, "Combat is automatic: attack a mob and your companion will help.");
            }
            return;
        }
        EnderMan enderman = (EnderMan) event.getTarget(); CompoundTag tag = data(enderman);
        // The click is only consumed for the staff, an already owned Enderman, the offering item
        // or the bond crystal; any other item on a wild Enderman keeps its normal behaviour.
        boolean supported = stack.m_150930_(ModItems.ENDER_STAFF.get()) || tag.m_128403_("Owner") || stack.m_150930_(Items.f_42584_) || stack.m_150930_(ModItems.ENDER_BOND_CRYSTAL.get());
        if (!supported) return;
        // The event is cancelled before the side and reach checks, so the click stays consumed
        // even when the player is too far away.
        event.setCanceled(true); event.setCancellationResult(InteractionResult.SUCCESS);
        // Distances are compared squared, so 36 means a reach of 6 blocks.
        if (player.f_19853_.f_46443_ || player.m_20280_(enderman) > 36) return;
        if (!tag.m_128403_("Owner")) {
            if (stack.m_150930_(ModItems.ENDER_STAFF.get())) { message(player, "Bond with this Enderman first."); return; }
            // A Candidate is recorded by the first offering, which locks out other players until
            // that candidate tames it.
            if (tag.m_128403_("Candidate") && !tag.m_128342_("Candidate").equals(player.m_142081_())) { message(player, "This Enderman is already building trust with another player."); return; }
            // An angry or targeting Enderman refuses offerings entirely, so no trust is counted
            // and nothing is used up.
            if (enderman.m_5448_() != null || enderman.m_6784_() > 0) { message(player, "It is upset: wait until it calms down."); return; }
            if (stack.m_150930_(Items.f_42584_)) offer(enderman, player, stack);
            else if (stack.m_150930_(ModItems.ENDER_BOND_CRYSTAL.get())) message(player, "Bonding now requires " + BondProgression.tamePearls(tag) + " Ender Pearls: no crystal needed.");
            return;
        }
        if (!owns(enderman, player)) { message(player, "This Enderman already has an owner."); return; }
        // While StorageOpen is set, every owner interaction is refused, so the companion's
        // inventory is not changed while a storage screen has it.
        if (tag.m_128471_("StorageOpen")) { message(player, "Close Ender Storage first."); return; }
        tag.m_128356_("LastUsed", player.f_19853_.m_46467_());
        // The order of this chain decides which action wins. Equipment gets its chance before
        // storage, and a sneaking empty hand first tries to unequip. Only when that returns false
        // does it fall through to the sneak-storage branch. That branch groups as (empty hand and
        // mode is not CARRY) or whistle, so a whistle opens storage even in CARRY mode.
        if (stack.m_150930_(Items.f_42584_)) offer(enderman, player, stack);
        else if (stack.m_150930_(Items.f_42572_) || stack.m_150930_(Items.f_42410_)) feed(enderman, player, stack);
        else if (CompanionEquipment.interact(enderman, player, stack)) return;
        else if (stack.m_41619_() && !player.m_6144_() && CompanionEquipment.armorMask(tag) != 0 && BondProgression.level(tag) >= 3 && !tag.m_128471_("NeedsName")) CompanionStorage.open(enderman, (ServerPlayer) player);
        else if (player.m_6144_() && stack.m_41619_() && CompanionEquipment.unequip(enderman, player)) return;
        else if (player.m_6144_() && (stack.m_41619_() && CompanionCommands.read(tag.m_128451_("Mode")) != CompanionCommands.CARRY || stack.m_150930_(ModItems.ENDER_WHISTLE.get())) && BondProgression.level(tag) >= 3) CompanionStorage.open(enderman, (ServerPlayer) player);
        else if (tag.m_128471_("NeedsName") && stack.m_41619_()) CompanionNetwork.openName(enderman, (ServerPlayer) player);
        else if (stack.m_150930_(ModItems.ENDER_STAFF.get())) {
            // Clicking with the staff first only selects the companion. A second click on the same
            // one, or a sneaking click, runs command().
            boolean already = player.getPersistentData().m_128403_(SELECTED) && player.getPersistentData().m_128342_(SELECTED).equals(enderman.m_142081_());
            player.getPersistentData().m_128362_(SELECTED, enderman.m_142081_());
            if (already || player.m_6144_()) command(enderman, player); else message(player, "Companion selected • " + CompanionCommands.read(tag.m_128451_("Mode")).label + " • Click again to change commands.");
        } else if (CompanionCommands.read(tag.m_128451_("Mode")) == CompanionCommands.CARRY) {
            // The container is loaded as a copy and has to be saved back after each change, or the
            // transfer would be lost.
            SimpleContainer inventory = CompanionStorage.load(enderman);
            if (stack.m_41619_() && player.m_6144_()) {
                // Each stored stack is handed to the player's inventory, and saving afterwards
                // writes back whatever is left in each slot.
                for (int i = 0; i < inventory.m_6643_(); i++) { ItemStack stored = inventory.m_8020_(i); if (!stored.m_41619_()) player.m_150109_().m_36054_(stored); }
                // A copy goes into storage and the held stack is set to the leftover count. For
                // example, with 64 held and room for 40, the hand keeps 24.
                CompanionStorage.save(enderman, inventory); message(player, "Carry: retrieved items that fit in your inventory.");
            } else if (!stack.m_41619_()) { ItemStack remaining = inventory.m_19173_(stack.m_41777_()); stack.m_41764_(remaining.m_41613_()); CompanionStorage.save(enderman, inventory); message(player, "Carry: " + CompanionStorage.occupied(enderman) + "/" + inventory.m_6643_() + " occupied slots."); }
            else message(player, "Carry: right-click to give items; Shift + empty hand to retrieve them.");
        } else { message(player, "Bond " + BondProgression.level(tag) + " — " + BondProgression.title(BondProgression.level(tag)) + " • " + tag.m_128451_("BondPoints") + " points • " + CompanionPersonality.read(tag).label + " • " + enderman.m_21223_() + "/" + enderman.m_21233_() + " HP • " + CompanionCommands.read(tag.m_128451_("Mode")).label); }
    }

    /**
     * Counts one offering toward taming a wild Enderman, or adds bond points to an owned one.
     * Rarer variants wait longer and gain less.
     */
    private static void offer(EnderMan enderman, Player player, ItemStack stack) {
        CompoundTag tag = data(enderman); long now = player.f_19853_.m_46467_();
        if (now < tag.m_128454_("NextOffer")) { message(player, "Give it some time between offerings."); return; }
        // Offering cooldown is 140 for the albino variant, 120 for the green one and 100
        // otherwise.
        tag.m_128356_("NextOffer", now + (tag.m_128471_("RareAlbino") ? 140 : tag.m_128471_("RareGreen") ? 120 : 100));
        tag.m_128356_("LastUsed", now); tag.m_128362_("Candidate", player.m_142081_());
        // The count is increased before the check, so with tamePearls of 3 the third accepted
        // offering tames it.
        int offered = tag.m_128451_("OfferedPearls") + 1; tag.m_128405_("OfferedPearls", offered);
        // One item is consumed unless the player's abilities flag f_35937_ is set.
        enderman.m_21530_(); if (!player.m_150110_().f_35937_) stack.m_41774_(1); particles(enderman);
        if (!tag.m_128403_("Owner")) {
            if (offered >= BondProgression.tamePearls(tag)) {
                // Taming writes the full companion state and resets bond to 0. It stores the
                // owner, a random personality from the first six values, the anchor and the goals,
                // clears the current target and makes this the player's selected companion.
                // NeedsName stays set until a name is given.
                tag.m_128362_("Owner", player.m_142081_()); tag.m_128405_("BondSchema", 3); tag.m_128405_("BondPoints", 0); tag.m_128350_("VoidEnergy", 100f); tag.m_128405_("Mode", 0); tag.m_128359_("Personality", CompanionPersonality.values()[enderman.m_21187_().nextInt(6)].name()); tag.m_128379_("NeedsName", true); tag.m_128356_("Anchor", enderman.m_142538_().m_121878_()); installController(enderman); refreshController(enderman); enderman.m_6710_(null); enderman.m_7870_(0); enderman.m_6925_(null); player.getPersistentData().m_128362_(SELECTED, enderman.m_142081_());
                message(player, "Ora sei la sua famiglia! Bond 1 — Companion • Automatic follow."); CompanionNetwork.sync(enderman); CompanionNetwork.openName(enderman, (ServerPlayer) player);
            } else message(player, "Trust: " + offered + "/" + BondProgression.tamePearls(tag) + " Pearl");
        } else { addBond(enderman, player, tag.m_128471_("RareAlbino") ? 5 : tag.m_128471_("RareGreen") ? 8 : 15); message(player, "Bond " + BondProgression.level(tag) + " — " + BondProgression.title(BondProgression.level(tag)) + " • " + tag.m_128451_("BondPoints") + " points"); }
        CompanionNetwork.sync(enderman);
    }

    /**
     * Feeding raises the base maximum health by 1 up to 120, heals 5 and adds bond points. It
     * shares PetUntil with pet().
     */
    private static void feed(EnderMan enderman, Player player, ItemStack stack) {
        CompoundTag tag = data(enderman); long now = player.f_19853_.m_46467_();
        // The 200-unit cooldown matches the "10 seconds" in the message at 20 ticks per second.
        if (now < tag.m_128454_("NextFood")) { message(player, "It just ate: wait 10 seconds."); return; }
        tag.m_128356_("NextFood", now + 200); tag.m_128356_("PetUntil", now + 16); if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        var health = enderman.m_21051_(Attributes.f_22276_); if (health != null) health.m_22100_(Math.min(120, health.m_22115_() + 1)); enderman.m_5634_(5); addBond(enderman, player, tag.m_128471_("RareAlbino") ? 1 : tag.m_128471_("RareGreen") ? 2 : 4); particles(enderman); enderman.m_5496_(SoundEvents.f_11899_, .4f, 1.6f);
        message(player, "Hearts! Maximum health: " + enderman.m_21233_() + " • Bond " + BondProgression.level(tag)); CompanionNetwork.sync(enderman);
    }

    /**
     * Bond points are capped at 600. The level-up message and sync happen only when the level
     * computed by BondProgression goes up, so with 595 points a gain of 15 stores 600 and reports
     * only if a level boundary is crossed.
     */
    public static void addBond(EnderMan enderman, Player owner, int amount) {
        CompoundTag tag = data(enderman); int before = BondProgression.level(tag); tag.m_128405_("BondPoints", Math.min(600, tag.m_128451_("BondPoints") + amount)); int after = BondProgression.level(tag);
        if (after > before) { particles(enderman); owner.m_6352_(new TextComponent(enderman.m_7755_().getString() + " • Bond " + after + " — " + BondProgression.title(after)), Util.f_137441_); CompanionNetwork.sync(enderman); }
    }

    /**
     * Handles a staff click in the air: it sends a command to the selected companion if that
     * companion is within 64 blocks, compared as a squared distance of 64*64.
     */
    @SubscribeEvent
    public static void air(PlayerInteractEvent.RightClickItem event) {
        if (event.getHand() == InteractionHand.MAIN_HAND && event.getItemStack().m_150930_(ModItems.ENDER_STAFF.get())) { event.setCanceled(true); event.setCancellationResult(InteractionResult.SUCCESS); if (event.getWorld().f_46443_) return; EnderMan companion = selected(event.getPlayer()); if (companion == null) message(event.getPlayer(), "Click your Enderman with the staff to select it."); else if (companion.m_20280_(event.getPlayer()) > 64 * 64) message(event.getPlayer(), "Companion too far away (maximum 64 blocks)."); else command(companion, event.getPlayer()); }
    }

    /**
     * Handles a staff click on a block. In CARRY mode it deposits into a container, in BUILD mode
     * it picks a source and a destination, and in PATROL mode it moves the waypoint.
     */
    @SubscribeEvent
    public static void chest(PlayerInteractEvent.RightClickBlock event) {
        if (event.getHand() == InteractionHand.MAIN_HAND && event.getItemStack().m_150930_(ModItems.ENDER_STAFF.get())) {
            event.setCanceled(true); event.setCancellationResult(InteractionResult.SUCCESS); if (event.getWorld().f_46443_) return; Player player = event.getPlayer(); EnderMan companion = selected(player); if (companion == null) { message(player, "Select a companion first."); return; }
            if (data(companion).m_128471_("StorageOpen")) { message(player, "Close Ender Storage first."); return; }
            BlockEntity block = event.getWorld().m_7702_(event.getPos());
            // Carry needs the companion within 8 blocks of the block center (squared 64). It also
            // needs the player to pass m_36326_ and the level's m_7966_ check, and to be within a
            // squared distance of 36.
            if (CompanionCommands.read(data(companion).m_128451_("Mode")) == CompanionCommands.CARRY && block instanceof Container container) {
                if (companion.m_20238_(Vec3.m_82512_(event.getPos())) > 64 || !player.m_36326_() || !event.getWorld().m_7966_(player, event.getPos()) || player.m_20238_(Vec3.m_82512_(event.getPos())) > 36) { message(player, "Move your companion closer to the container (8 blocks)."); return; }
                message(player, "Carry: deposited " + CompanionStorage.deposit(companion, container) + " items.");
            } else if (CompanionCommands.read(data(companion).m_128451_("Mode")) == CompanionCommands.BUILD) {
                CompoundTag tag = data(companion); if (!player.m_36326_() || !player.f_19853_.m_7966_(player, event.getPos())) return;
                // The first click stores BuildSource as the clicked block. Once a source exists,
                // every later click replaces BuildDestination, which is taken from the position
                // given by m_7494_.
                if (!tag.m_128441_("BuildSource")) { tag.m_128356_("BuildSource", event.getPos().m_121878_()); message(player, "Build: source selected. Click the destination ground."); }
                else { tag.m_128356_("BuildDestination", event.getPos().m_7494_().m_121878_()); message(player, "Build: destination selected."); }
            } else if (CompanionCommands.read(data(companion).m_128451_("Mode")) == CompanionCommands.PATROL) { data(companion).m_128356_("Anchor", event.getPos().m_7494_().m_121878_()); message(player, "Waypoint for " + CompanionCommands.read(data(companion).m_128451_("Mode")).label + " updated."); }
            else message(player, "Click in the air for commands; Shift + click for Teleport Mode.");
        }
    }

    /**
     * Stops anger toward a player for owned Endermen, and for the player who is currently the
     * taming Candidate.
     */
    @SubscribeEvent public static void anger(EnderManAngerEvent event) { CompoundTag tag = data(event.getEntity()); if (tag.m_128403_("Owner") || tag.m_128403_("Candidate") && tag.m_128342_("Candidate").equals(event.getPlayer().m_142081_())) event.setCanceled(true); }
    /**
     * Both directions are checked: a companion hitting a friend is cancelled, and a friend hitting
     * a companion is cancelled.
     */
    @SubscribeEvent public static void attack(LivingAttackEvent event) {
        if (event.getSource().m_7639_() instanceof EnderMan attacker && friendly(attacker, event.getEntityLiving())) event.setCanceled(true);
        if (event.getEntityLiving() instanceof EnderMan enderman && event.getSource().m_7639_() instanceof LivingEntity source && friendly(enderman, source)) event.setCanceled(true);
    }
    /**
     * When an owned companion dies, it drops its storage contents, its Sanctuary crystal, any
     * escrowed build block, its gift and its armor item. Afterwards the gift entry is cleared and
     * storage is replaced with an empty container of the same size, so the same items cannot be
     * dropped twice.
     */
    @SubscribeEvent public static void drops(LivingDropsEvent event) {
        if (event.getEntityLiving() instanceof EnderMan enderman && !enderman.f_19853_.f_46443_ && data(enderman).m_128403_("Owner")) { SimpleContainer inventory = CompanionStorage.load(enderman); for (int i = 0; i < inventory.m_6643_(); i++) { ItemStack stack = inventory.m_8020_(i); if (!stack.m_41619_()) event.getDrops().add(new ItemEntity(enderman.f_19853_, enderman.m_20185_(), enderman.m_20186_(), enderman.m_20189_(), stack.m_41777_())); } event.getDrops().add(new ItemEntity(enderman.f_19853_, enderman.m_20185_(), enderman.m_20186_(), enderman.m_20189_(), Sanctuary.crystal(enderman))); if (data(enderman).m_128425_("BuildEscrow", 10)) event.getDrops().add(new ItemEntity(enderman.f_19853_, enderman.m_20185_(), enderman.m_20186_(), enderman.m_20189_(), new ItemStack(NbtUtils.m_129241_(data(enderman).m_128469_("BuildEscrow")).m_60734_().m_5456_()))); if (tagGift(enderman) != null) event.getDrops().add(new ItemEntity(enderman.f_19853_, enderman.m_20185_(), enderman.m_20186_(), enderman.m_20189_(), tagGift(enderman))); if (CompanionEquipment.armorMask(data(enderman)) != 0) event.getDrops().add(new ItemEntity(enderman.f_19853_, enderman.m_20185_(), enderman.m_20186_(), enderman.m_20189_(), new ItemStack(ModItems.ENDER_ARMOR.get()))); data(enderman).m_128473_("GiftStack"); CompanionStorage.save(enderman, new SimpleContainer(CompanionStorage.size(enderman))); } }

    /**
     * Returns null both when no GiftStack compound is stored and when it reads back as an empty
     * stack.
     */
    private static ItemStack tagGift(EnderMan enderman) { CompoundTag tag = data(enderman); if (!tag.m_128425_("GiftStack", 10)) return null; ItemStack stack = ItemStack.m_41712_(tag.m_128469_("GiftStack")); return stack.m_41619_() ? null : stack; }
    /**
     * Adds the companion goals at priority -1 only when the selectors lack them, so repeated calls
     * from join, command and the periodic update never add duplicates.
     */
    static void installController(EnderMan enderman) { if (enderman.f_21345_.m_148105_().stream().noneMatch(g -> g.m_26015_() instanceof CompanionGoal)) enderman.f_21345_.m_25352_(-1, new CompanionGoal(enderman)); if (enderman.f_21346_.m_148105_().stream().noneMatch(g -> g.m_26015_() instanceof CompanionTargetGoal)) enderman.f_21346_.m_25352_(-1, new CompanionTargetGoal(enderman)); }
    /**
     * Calls refresh() on every CompanionGoal in the goal selector.
     */
    static void refreshController(EnderMan enderman) { enderman.f_21345_.m_148105_().forEach(g -> { if (g.m_26015_() instanceof CompanionGoal controller) controller.refresh(); }); }

    /**
     * Runs on the server for owned companions. Each tick it migrates the bond data, heals through
     * Sanctuary and ticks the abilities. Every 20 ticks it reinstalls goals and updates
     * CompanionIndex, and every 10 ticks it syncs. Every 1200 ticks it adds 1 bond point if the
     * owner is online in the same level within 16 blocks (squared 256).
     */
    @SubscribeEvent public static void update(LivingEvent.LivingUpdateEvent event) { if (!(event.getEntityLiving() instanceof EnderMan enderman) || enderman.f_19853_.f_46443_) return; CompoundTag tag = data(enderman); if (!tag.m_128403_("Owner")) return; BondProgression.migrate(enderman); if (enderman.f_19797_ % 20 == 0) { installController(enderman); CompanionIndex.get(((ServerLevel) enderman.f_19853_).m_142572_()).update(enderman); } Sanctuary.heal(enderman); if (enderman.f_19797_ % 10 == 0) CompanionNetwork.sync(enderman); if (enderman.f_19797_ % 1200 == 0) { ServerPlayer owner = ((ServerLevel) enderman.f_19853_).m_142572_().m_6846_().m_11259_(tag.m_128342_("Owner")); if (owner != null && owner.f_19853_ == enderman.f_19853_ && owner.m_20280_(enderman) <= 256) addBond(enderman, owner, 1); } CompanionAbilities.tick(enderman); }
    /**
     * Every attack on an owned Enderman is cancelled, whatever player makes it. Only the owner
     * within 6 blocks, and past the 20-unit NextPet cooldown, gets the pet effects.
     */
    @SubscribeEvent public static void pet(AttackEntityEvent event) { if (event.getTarget() instanceof EnderMan enderman && data(enderman).m_128403_("Owner")) { event.setCanceled(true); Player player = event.getPlayer(); if (player.f_19853_.f_46443_ || !owns(enderman, player) || player.m_20280_(enderman) > 36) return; CompoundTag tag = data(enderman); long now = player.f_19853_.m_46467_(); if (now < tag.m_128454_("NextPet")) return; tag.m_128356_("NextPet", now + 20); tag.m_128356_("PetUntil", now + 16); tag.m_128356_("LastUsed", now); enderman.m_5496_(SoundEvents.f_11899_, .35f, 1.65f); particles(enderman); CompanionNetwork.sync(enderman); } }
    /**
     * At LOWEST priority this runs after other handlers, and Forge skips it if an earlier one
     * cancelled the death. Only then is the owner told and the entry removed from CompanionIndex.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST) public static void death(LivingDeathEvent event) { if (!(event.getEntityLiving() instanceof EnderMan enderman) || enderman.f_19853_.f_46443_) return; CompoundTag tag = data(enderman); if (!tag.m_128403_("Owner")) return; ServerPlayer owner = ((ServerLevel) enderman.f_19853_).m_142572_().m_6846_().m_11259_(tag.m_128342_("Owner")); if (owner != null) owner.m_6352_(enderman.m_21231_().m_19293_(), Util.f_137441_); CompanionIndex.get(((ServerLevel) enderman.f_19853_).m_142572_()).remove(enderman.m_142081_()); }
    /**
     * Sends the current state of any tracked Enderman, owned or not, to the player who starts
     * tracking it.
     */
    @SubscribeEvent public static void tracking(PlayerEvent.StartTracking event) { if (event.getTarget() instanceof EnderMan enderman && event.getPlayer() instanceof ServerPlayer player) CompanionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), CompanionNetwork.state(enderman)); }
    /**
     * StorageOpen is cleared on every server join, so a flag saved while a screen was open cannot
     * lock the owner out. The rare variant is rolled once and only for wild Endermen: albino at 1
     * in 1000, otherwise green at 1 in 100. Either variant gets base maximum health 60 and full
     * health. Goals are installed for every Enderman that joins.
     */
    @SubscribeEvent public static void join(EntityJoinWorldEvent event) { if (!event.getWorld().f_46443_ && event.getEntity() instanceof EnderMan enderman) { CompoundTag tag = data(enderman); tag.m_128379_("StorageOpen", false); if (!tag.m_128471_("VariantInitialized")) { tag.m_128379_("VariantInitialized", true); boolean wild = !tag.m_128403_("Owner"); tag.m_128379_("RareAlbino", wild && enderman.m_21187_().nextInt(1000) == 0); tag.m_128379_("RareGreen", wild && !tag.m_128471_("RareAlbino") && enderman.m_21187_().nextInt(100) == 0); if (tag.m_128471_("RareGreen") || tag.m_128471_("RareAlbino")) { var health = enderman.m_21051_(Attributes.f_22276_); if (health != null) health.m_22100_(60); enderman.m_21153_(enderman.m_21233_()); } } BondProgression.migrate(enderman); CompanionEquipment.updateArmor(enderman, tag); installController(enderman); } }
}
