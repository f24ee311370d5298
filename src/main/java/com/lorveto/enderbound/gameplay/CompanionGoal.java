/*
 * Drives the behaviour, tick by tick, of an EnderMan whose companion data holds an Owner. m_8037_
 * first resets the entity's own target-related values, then reads Mode and applies the bond-level
 * gates. The friendship teleport and rescue run on every tick. All other actions run at most once
 * per 10 ticks through nextWork: defending the owner, guarding when owner.m_5803_() holds, or the
 * action for the stored mode. Most paths fall back to follow, which can use the public static
 * teleportNear and safeGround helpers. Timers and remembered targets live in fields of this goal
 * instance, not in the tag.
 */
package com.lorveto.enderbound.gameplay;

import com.lorveto.enderbound.network.CompanionNetwork;

import java.util.Comparator;
import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class CompanionGoal extends Goal {
    /**
     * Each next* field holds the world time before which its action is skipped; they start at
     * zero, so every action is allowed at once. patrolPoint indexes the four corners used by
     * patrol.
     */
    private final EnderMan enderman; private long nextAttack; private long nextWork; private long nextAutoTeleport; private int patrolPoint; private long nextPatrolPoint;
    private long nextPlay;
    private Vec3 lastProgressPosition;
    private long lastProgressTime;
    private Vec3 ownerStillPosition;
    private long ownerStillSince;
    private long nextFriendship;
    /**
     * The seen* fields hold the owner stamps and combat serials already handled, so assistOwner
     * reacts to each new event only once; -1 makes the first reading count as new.
     */
    private int seenOwnerHurt = -1;
    private int seenOwnerAttack = -1;
    private long seenDefenseSerial = -1L;
    private long seenAssistSerial = -1L;
    /**
     * Kept across work ticks until protectionUntil passes or the target stops passing
     * validAssistanceTarget.
     */
    private LivingEntity protectionTarget;
    private long protectionUntil;
    /**
     * Claims the MOVE and LOOK flags, so other goals that need them can't run alongside this one.
     */
    public CompanionGoal(EnderMan e) { enderman = e; m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK)); }
    /**
     * Runs only while the companion data holds an Owner UUID; m_8045_ reuses this test, so
     * removing Owner ends the goal.
     */
    @Override public boolean m_8036_() { return CompanionEvents.data(enderman).m_128403_("Owner"); }
    @Override public boolean m_8045_() { return m_8036_(); }
    @Override public boolean m_183429_() { return true; }
    /**
     * Clears the work throttle so the first tick acts at once, and restarts the progress marker so
     * follow doesn't count earlier time as being stuck.
     */
    @Override public void m_8056_() {
        enderman.m_21573_().m_26573_();
        nextWork = 0L;
        lastProgressPosition = enderman.m_20182_();
        lastProgressTime = enderman.f_19853_.m_46467_();
    }

    /**
     * Same reset as m_8056_ but without stopping navigation: the next tick acts at once and the
     * stuck timer restarts.
     */
    public void refresh() {
        nextWork = 0L;
        lastProgressPosition = enderman.m_20182_();
        lastProgressTime = enderman.f_19853_.m_46467_();
    }
    @Override public void m_8041_() { enderman.m_21573_().m_26573_(); }
    public void m_8037_() {
        // Order matters: mode clean-up, the friendship teleport, the bond gate and rescue run
        // every tick, while everything after the nextWork check runs at most once per 10 ticks.
        CompoundTag tag = CompanionEvents.data(enderman);
        Player owner = enderman.f_19853_.m_46003_(tag.m_128342_("Owner"));
        CompanionCommands mode = CompanionCommands.read(tag.m_128451_("Mode"));
        if (mode == CompanionCommands.ATTACK) {
            // An explicit order is one strike, never a permanent hostile state.
            mode = CompanionCommands.FOLLOW;
            tag.m_128405_("Mode", 0);
            tag.m_128473_("AttackTarget");
        }
        // These resets run before the owner check, so they apply even when no owner is present;
        // each value is written only when it is set.
        if (enderman.m_5448_() != null) {
            enderman.m_6710_(null);
        }
        if (enderman.m_6784_() != 0) {
            enderman.m_7870_(0);
        }
        if (enderman.m_6120_() != null) {
            enderman.m_6925_(null);
        }
        // With no usable owner the companion just stops, and nothing below runs, rescue included.
        if (owner == null || !owner.m_6084_() || owner.m_5833_()) {
            enderman.m_21573_().m_26573_();
            return;
        }
        long now = enderman.f_19853_.m_46467_();
        // 0.25 is a squared distance, so the owner counts as still until moving more than half a
        // block; any larger move restarts ownerStillSince.
        if (ownerStillPosition == null || owner.m_20182_().m_82557_(ownerStillPosition) > 0.25D) {
            ownerStillPosition = owner.m_20182_();
            ownerStillSince = now;
        }
        // Friendship teleport needs bond level 3 and an owner who has been still for 600 ticks.
        // The companion must be between 3 and 12 blocks away (squared 9 and 144). Tag type 10 is a
        // compound, so a stored BuildEscrow blocks it. nextFriendship allows one try every 600
        // ticks, even if teleportNear fails.
        if (BondProgression.level(tag) >= 3 && now - ownerStillSince >= 600L
                && now >= nextFriendship && mode != CompanionCommands.STAY
                && mode != CompanionCommands.PATROL && mode != CompanionCommands.PASSIVE
                && tag.m_128451_("TeleportMode") == 0 && enderman.m_20280_(owner) > 9.0D
                && enderman.m_20280_(owner) < 144.0D && !tag.m_128471_("StorageOpen")
                && !tag.m_128425_("BuildEscrow", 10)) {
            nextFriendship = now + 600L;
            teleportNear(enderman, owner);
        }
        // A mode above the current bond level falls back to FOLLOW and is written back as 0, so a
        // lowered level also downgrades the stored mode.
        if (BondProgression.required(mode) > BondProgression.level(tag)) {
            mode = CompanionCommands.FOLLOW;
            tag.m_128405_("Mode", 0);
        }
        // At level 5 rescue runs ahead of the StorageOpen and throttle checks, so a fall is caught
        // without waiting for a work tick.
        if (BondProgression.level(tag) == 5
                && mode != CompanionCommands.STAY && mode != CompanionCommands.PATROL) {
            rescue(owner, tag, now);
        }
        // fight writes AttackUntil 12 ticks ahead, which pauses this look so the strike keeps
        // facing its target.
        if (now >= tag.m_128454_("AttackUntil")) {
            enderman.m_21563_().m_24960_(owner, 15F, 15F);
        }
        tag.m_128473_("Crouch");

        // While StorageOpen is set the companion holds still and takes no action, though rescue
        // and the look at the owner have already run above.
        if (tag.m_128471_("StorageOpen")) {
            enderman.m_21573_().m_26573_();
            return;
        }
        if (now < nextWork) {
            return;
        }
        // Set before acting, so every branch below, early returns included, waits 10 ticks before
        // the next action.
        nextWork = now + 10L;

        // STAY, PATROL and PASSIVE never react to threats against the owner.
        if (mode != CompanionCommands.STAY && mode != CompanionCommands.PATROL
                && mode != CompanionCommands.PASSIVE && assistOwner(owner, tag, now)) {
            return;
        }
        // From level 2, owner.m_5803_() switches to guard, except in the three modes that ignore
        // threats.
        if (owner.m_5803_() && BondProgression.level(tag) >= 2
                && mode != CompanionCommands.STAY && mode != CompanionCommands.PATROL
                && mode != CompanionCommands.PASSIVE) {
            guard(owner, tag, now);
            return;
        }
        // Most branches fall back to follow when they have nothing else to do; STAY only stops,
        // and PATROL never looks at the owner.
        switch (mode) {
            case FOLLOW -> personalityFollow(owner, tag, now);
            case STAY -> enderman.m_21573_().m_26573_();
            case COLLECT -> collect(owner, tag, now);
            case GUARD -> guard(owner, tag, now);
            case PATROL -> patrol(tag, now);
            case BUILD -> {
                if (!BuildingAssistant.tick(enderman, owner)) {
                    follow(owner, tag, now);
                }
            }
            case ATTACK -> personalityFollow(owner, tag, now);
            // TELEPORT acts once, when chosen with the staff; the mode stays so the cycle goes on from it.
            case CARRY, RESCUE, PASSIVE, TELEPORT -> follow(owner, tag, now);
            case TELEPORT_MODE -> personalityFollow(owner, tag, now);
        }
    }
    /**
     * Aims at the block centre by adding 0.5 on x and z.
     */
    private void move(BlockPos p, double s) { enderman.m_21573_().m_26519_(p.m_123341_()+.5, p.m_123342_(), p.m_123343_()+.5, s); }
    /**
     * Approaches the owner to the personality's followDistance, teleporting when the companion is
     * far or stuck and auto teleport is on.
     */
    private void follow(Player owner, CompoundTag tag, long now) {
        double distance = enderman.m_20280_(owner);
        double preferred = CompanionPersonality.read(tag).followDistance;
        // Progress means any move over half a block (squared 0.25). The companion counts as stuck
        // when out of range with no such move for 40 ticks.
        if (lastProgressPosition == null || enderman.m_20182_().m_82557_(lastProgressPosition) > 0.25D) {
            lastProgressPosition = enderman.m_20182_();
            lastProgressTime = now;
        }
        boolean stuck = distance > preferred * preferred && now - lastProgressTime >= 40L;
        // floorMod keeps negative stored values in 0..2, so -3 also selects auto teleport.
        boolean autoTeleport = Math.floorMod(tag.m_128451_("TeleportMode"), 3) == 0;
        // nextAutoTeleport allows one try per 20 ticks, whether or not teleportNear succeeds. A
        // success restarts the progress marker so the companion isn't treated as stuck at once.
        if (autoTeleport && (distance > 144.0D || stuck) && now >= nextAutoTeleport) {
            nextAutoTeleport = now + 20L;
            if (teleportNear(enderman, owner)) {
                enderman.m_21573_().m_26573_();
                lastProgressPosition = enderman.m_20182_();
                lastProgressTime = now;
                return;
            }
        }
        // SHY steps 3 blocks straight away from an owner closer than 3 blocks. The fixed x
        // direction covers both standing on the same spot, where the difference vector has no
        // direction to normalise.
        if (CompanionPersonality.read(tag) == CompanionPersonality.SHY && distance < 9.0D) {
            Vec3 away = enderman.m_20182_().m_82546_(owner.m_20182_());
            if (away.m_82556_() < 0.01D) { away = new Vec3(1.0D, 0.0D, 0.0D); }
            Vec3 destination = enderman.m_20182_().m_82549_(away.m_82541_().m_82490_(3.0D));
            enderman.m_21573_().m_26519_(destination.f_82479_, destination.f_82480_, destination.f_82481_,
                    1.0D);
            return;
        }
        if (distance > preferred * preferred) {
            // If pathing to the owner fails, it tries 8 spots at offsets (dx*2, dz*2): attempt 0
            // gives (-2,-2), attempt 4 the owner's own block, attempt 7 gives (0,2). The first
            // spot that passes safeGround and yields a path wins.
            boolean moving = enderman.m_21573_().m_5624_(owner, 1.15D);
            if (!moving) {
                for (int attempt = 0; attempt < 8 && !moving; attempt++) {
                    int dx = attempt % 3 - 1;
                    int dz = attempt / 3 - 1;
                    BlockPos candidate = owner.m_142538_().m_142082_(dx * 2, 0, dz * 2);
                    if (safeGround((ServerLevel) enderman.f_19853_, candidate, enderman)) {
                        moving = enderman.m_21573_().m_26519_(candidate.m_123341_() + 0.5D,
                                candidate.m_123342_(), candidate.m_123343_() + 0.5D, 1.15D);
                    }
                }
            }
            // Last resort when no path exists; it shares the 20-tick limit with the check above.
            if (!moving && autoTeleport && now >= nextAutoTeleport) {
                nextAutoTeleport = now + 20L;
                if (teleportNear(enderman, owner)) {
                    lastProgressPosition = enderman.m_20182_();
                    lastProgressTime = now;
                }
            }
        } else {
            // In range it stops and counts the time as progress, so standing near the owner never
            // becomes stuck.
            enderman.m_21573_().m_26573_();
            lastProgressTime = now;
        }
        enderman.m_21563_().m_24960_(owner, 30F, 30F);
    }
    /**
     * A threat is alive, not friendly and within 32 blocks (squared 1024); a Player counts only
     * while the server's m_129799_ flag is true.
     */
    private boolean validThreat(LivingEntity entity) {
        return entity != null && entity.m_6084_() && (!(entity instanceof Player) || ((ServerLevel)enderman.f_19853_).m_142572_().m_129799_()) && !CompanionEvents.friendly(enderman, entity) && enderman.m_20280_(entity) < 1024;
    }

    /**
     * Picks a target in priority order: a new DEFENSE record, the owner's attacker on a changed
     * m_21213_ stamp, a new ASSIST record, then the owner's victim on a changed m_21215_ stamp. A
     * pick holds for 400 ticks. Returns true while a target is being handled, so m_8037_ skips the
     * mode action.
     */
    private boolean assistOwner(Player owner, CompoundTag tag, long now) {
        int hurt = owner.m_21213_();
        int attack = owner.m_21215_();
        // A changed stamp more than 200 ticks older than the owner's age is ignored; for example,
        // stamp 100 at age 350 gives 250, so there is no reaction.
        boolean hurtChanged = hurt != seenOwnerHurt && owner.f_19797_ - hurt < 200;
        boolean attackChanged = attack != seenOwnerAttack && owner.f_19797_ - attack < 200;
        seenOwnerHurt = hurt;
        seenOwnerAttack = attack;
        LivingEntity attackerCandidate = owner.m_142581_();
        LivingEntity victimCandidate = owner.m_21214_();
        // Comparing serials means each DEFENSE or ASSIST record is taken once; the seen values
        // update even when the candidate is rejected.
        long defenseSerial = CompanionCombat.serial(owner, CompanionCombat.DEFENSE);
        long assistSerial = CompanionCombat.serial(owner, CompanionCombat.ASSIST);
        LivingEntity defenseCandidate = defenseSerial == seenDefenseSerial
                ? null : CompanionCombat.recent(owner, CompanionCombat.DEFENSE);
        LivingEntity assistCandidate = assistSerial == seenAssistSerial
                ? null : CompanionCombat.recent(owner, CompanionCombat.ASSIST);
        seenDefenseSerial = defenseSerial;
        seenAssistSerial = assistSerial;
        if (validAssistanceTarget(defenseCandidate, owner)) {
            protectionTarget = defenseCandidate;
            protectionUntil = now + 400L;
        } else if (hurtChanged && validAssistanceTarget(attackerCandidate, owner)) {
            protectionTarget = attackerCandidate;
            protectionUntil = now + 400L;
        } else if (validAssistanceTarget(assistCandidate, owner)) {
            protectionTarget = assistCandidate;
            protectionUntil = now + 400L;
        } else if (attackChanged && validAssistanceTarget(victimCandidate, owner)) {
            protectionTarget = victimCandidate;
            protectionUntil = now + 400L;
        }
        if (now < protectionUntil && validAssistanceTarget(protectionTarget, owner)) {
            // Beyond 12 blocks from the owner it returns to the owner instead of chasing.
            if (enderman.m_20280_(owner) > 144.0D) {
                follow(owner, tag, now);
            } else {
                fight(protectionTarget, now);
            }
            return true;
        }
        protectionTarget = null;
        return false;
    }

    /**
     * Accepts only Mob instances that pass validThreat and fail m_20147_. They must not be allied
     * with the owner either way, and must be within 16 blocks of the owner (squared 256).
     */
    private boolean validAssistanceTarget(LivingEntity entity, Player owner) {
        return entity instanceof Mob && validThreat(entity) && !entity.m_20147_() && !entity.m_7307_(owner)
                && !owner.m_7307_(entity) && owner.m_20280_(entity) <= 256.0D;
    }

    /**
     * Chases the target on every call, but strikes only in reach, in line of sight and once
     * nextAttack has passed.
     */
    private void fight(LivingEntity target, long now) {
        CompanionGifts.clearHandsForAttack(enderman);
        enderman.m_21563_().m_24960_(target, 30F, 30F);
        enderman.m_21573_().m_5624_(target, 1.2D);
        // Reach is squared to match m_20280_; with both widths 0.6, (1.2 + 0.6)² = 3.24, about 1.8
        // blocks.
        double reach = Math.pow(enderman.m_20205_() * 2F + target.m_20205_(), 2D);
        if (enderman.m_20280_(target) <= reach && enderman.m_142582_(target) && now >= nextAttack) {
            // The cooldown comes from the personality, so the gap between strikes depends on it.
            nextAttack = now + CompanionPersonality.read(CompanionEvents.data(enderman)).attackCooldown;
            // Suspends looking at the owner for a few ticks.
            CompanionEvents.data(enderman).m_128356_("AttackUntil", now + 12L);
            enderman.m_6674_(InteractionHand.MAIN_HAND);
            enderman.m_5496_(SoundEvents.f_11850_, 0.35F, 1.1F);
            CompanionNetwork.sync(enderman);
            enderman.m_7327_(target);
        }
    }
    /**
     * Beyond 12 blocks from the owner it only follows.
     */
    private void guard(Player owner, CompoundTag tag, long now) {
        if (enderman.m_20280_(owner) > 144.0D) {
            follow(owner, tag, now);
            return;
        }
        BlockPos anchor = owner.m_142538_(); LivingEntity target = owner.m_142581_();
        // Keeps the owner's attacker only if valid, hurt within 200 ticks and within 12 blocks of
        // the anchor's centre. Otherwise it takes the nearest non-EnderMan Monster in a box grown
        // 12 blocks around the anchor. A null target fails validThreat first, so the later calls
        // never see null.
        if (!validThreat(target) || owner.f_19797_ - owner.m_21213_() >= 200 || target.m_20238_(Vec3.m_82512_(anchor)) > 144) {
            target = enderman.f_19853_.m_6443_(Monster.class, new AABB(anchor).m_82400_(12), mob -> !(mob instanceof EnderMan) && validThreat(mob)).stream().min(Comparator.comparingDouble(enderman::m_20280_)).orElse(null);
        }
        if (validThreat(target)) {
            fight(target, now);
        } else {
            follow(owner, tag, now);
        }
    }
    /**
     * Cycles four corners 4 blocks from the stored Anchor: (4,4), (-4,4), (-4,-4), (4,-4). It
     * moves on when within 2 blocks of the corner's centre (squared 4) or after 200 ticks, so an
     * unreachable corner can't stall the loop.
     */
    private void patrol(CompoundTag tag, long now) { BlockPos anchor = BlockPos.m_122022_(tag.m_128454_("Anchor")); int[][] points = {{4,4},{-4,4},{-4,-4},{4,-4}};
        BlockPos point = anchor.m_142082_(points[patrolPoint][0],0,points[patrolPoint][1]);
        if (enderman.m_20238_(Vec3.m_82512_(point)) < 4 || now >= nextPatrolPoint) { patrolPoint = (patrolPoint + 1) % 4; nextPatrolPoint = now + 200L; point = anchor.m_142082_(points[patrolPoint][0],0,points[patrolPoint][1]); } move(point,1D); }
    private void collect(Player owner, CompoundTag tag, long now) { collect(owner, tag, now, false); }

    /**
     * blocksOnly, used by CURIOUS, limits the search to BlockItem stacks. Beyond 8 blocks from the
     * owner (squared 64) it follows instead.
     */
    private void collect(Player owner, CompoundTag tag, long now, boolean blocksOnly) {
        if (enderman.m_20280_(owner) > 64) { follow(owner, tag, now); return; }
        SimpleContainer inventory = CompanionStorage.load(enderman);
        // Candidates lie within 12 blocks of the companion and 16 of the owner, and must pass the
        // inventory's m_19183_; the nearest one wins.
        ItemEntity item = enderman.f_19853_.m_6443_(ItemEntity.class, enderman.m_142469_().m_82400_(12), e -> e.m_6084_() && !e.m_32063_()
                && owner.m_20280_(e) <= 256 && (!blocksOnly || e.m_32055_().m_41720_() instanceof BlockItem)
                && inventory.m_19183_(e.m_32055_()))
                .stream().min(Comparator.comparingDouble(enderman::m_20280_)).orElse(null);
        if (item == null) { follow(owner, tag, now); return; }
        enderman.m_21573_().m_5624_(item, 1.1D);
        // Pickup needs 2 blocks (squared 4) and line of sight.
        if (enderman.m_20280_(item) <= 4 && enderman.m_142582_(item)) {
            ItemStack original = item.m_32055_();
            // A copy goes in, so the ground item changes only below. Say 40 of 64 fit: the
            // inventory is saved and the item drops to 24. If all fit it is removed; if none fit
            // nothing is saved.
            ItemStack remainder = inventory.m_19173_(original.m_41777_());
            if (remainder.m_41613_() != original.m_41613_()) {
                CompanionStorage.save(enderman, inventory);
                if (remainder.m_41619_()) { item.m_146870_(); } else { item.m_32045_(remainder); }
            }
        }
    }
    /**
     * Beyond 8 blocks it only follows. Otherwise the order is: the owner's recent attacker from
     * level 2, AGGRESSIVE's nearest monster within 8 blocks of the owner, gifts, guard on m_5803_,
     * CURIOUS collecting, then follow.
     */
    private void personalityFollow(Player owner, CompoundTag tag, long now) {
        CompanionPersonality personality = CompanionPersonality.read(tag);
        if (enderman.m_20280_(owner) > 64.0D) { follow(owner, tag, now); return; }

        LivingEntity ownerThreat = owner.m_142581_();
        boolean recent = owner.f_19797_ - owner.m_21213_() < 200;
        if (BondProgression.level(tag) >= 2 && recent && validThreat(ownerThreat)
                && owner.m_20280_(ownerThreat) <= 256.0D) {
            fight(ownerThreat, now); return;
        }
        if (personality == CompanionPersonality.AGGRESSIVE && BondProgression.level(tag) >= 2) {
            Monster nearby = enderman.f_19853_.m_6443_(Monster.class,
                            owner.m_142469_().m_82400_(8), mob -> !(mob instanceof EnderMan) && validThreat(mob))
                    .stream().min(Comparator.comparingDouble(enderman::m_20280_)).orElse(null);
            if (nearby != null) { fight(nearby, now); return; }
        }
        // A true result from CompanionGifts.tick uses up this work tick.
        if (CompanionGifts.tick(enderman, owner)) { return; }
        if (owner.m_5803_() && BondProgression.level(tag) >= 2) {
            guard(owner, tag, now); return;
        }
        if (personality == CompanionPersonality.CURIOUS && BondProgression.level(tag) >= 3) {
            collect(owner, tag, now, true);
            // The window is 10 ticks in every 60; since work ticks are at least 10 apart, at most
            // one look lands per window, aimed at a random block up to 3 blocks off.
            if (enderman.m_20280_(owner) < 64.0D && now % 60L < 10L) {
                BlockPos inspect = enderman.m_142538_().m_142082_(
                        enderman.m_21187_().nextInt(7) - 3, 0,
                        enderman.m_21187_().nextInt(7) - 3);
                enderman.m_21563_().m_24946_(inspect.m_123341_() + 0.5D,
                        inspect.m_123342_(), inspect.m_123343_() + 0.5D);
            }
            return;
        }
        // PLAYFUL hops after following, at most once per 200 ticks even if teleportNear fails,
        // only within 12 blocks and with TeleportMode 0.
        follow(owner, tag, now);
        if (personality == CompanionPersonality.PLAYFUL && tag.m_128451_("TeleportMode") == 0
                && enderman.m_20280_(owner) < 144.0D && now >= nextPlay) {
            nextPlay = now + 200L;
            if (teleportNear(enderman, owner)) {
                ((ServerLevel) enderman.f_19853_).m_8767_(
                        ParticleTypes.f_123748_, enderman.m_20185_(),
                        enderman.m_20186_() + 1.5D, enderman.m_20189_(), 6, .3D, .6D, .3D, .02D);
                enderman.m_21563_().m_24960_(owner, 30F, 30F);
            }
        }
    }
    /**
     * Rejects feet if either level check fails, or if the block below fails m_76333_ or is one of
     * two excluded blocks. Every block up the entity's rounded-up height must hold no fluid and
     * neither excluded block; a height of 2.9 checks feet, +1 and +2. Finally m_45756_ must accept
     * the entity's box shifted to the block centre.
     */
    public static boolean safeGround(ServerLevel level, BlockPos feet, Entity entity) {
        if (!level.m_46805_(feet) || !level.m_6857_().m_61937_(feet)) return false;
        BlockPos ground = feet.m_7495_();
        if (!level.m_8055_(ground).m_60767_().m_76333_()) return false;
        if (level.m_8055_(ground).m_60713_(Blocks.f_50450_)
                || level.m_8055_(ground).m_60713_(Blocks.f_50128_)) return false;
        for (int h = 0; h < Math.ceil(entity.m_20206_()); h++) {
            BlockPos check = feet.m_6630_(h);
            if (!level.m_6425_(check).m_76178_()
                    || level.m_8055_(check).m_60713_(Blocks.f_50083_)
                    || level.m_8055_(check).m_60713_(Blocks.f_50084_)) return false;
        }
        Vec3 destination = new Vec3(feet.m_123341_() + 0.5D, feet.m_123342_(),
                feet.m_123343_() + 0.5D);
        return level.m_45756_(entity,
                entity.m_142469_().m_82383_(destination.m_82546_(entity.m_20182_())));
    }

    /**
     * Tries up to 24 random offsets of -3..3 around the owner, skipping squared distances under 4:
     * (1,1) gives 2 and is skipped, (2,0) gives 4 and is kept. The height offset cycles -1, 0, +1
     * with the attempt. The first safe spot that m_20984_ accepts plays the effects and returns
     * true.
     */
    public static boolean teleportNear(EnderMan enderman, Player owner) {
        ServerLevel level = (ServerLevel) enderman.f_19853_;
        for (int attempt = 0; attempt < 24; attempt++) {
            int dx = enderman.m_21187_().nextInt(7) - 3;
            int dz = enderman.m_21187_().nextInt(7) - 3;
            if (dx * dx + dz * dz < 4) { continue; }
            BlockPos feet = owner.m_142538_().m_142082_(dx, attempt % 3 - 1, dz);
            if (!safeGround(level, feet, enderman)) continue;
            if (enderman.m_20984_(feet.m_123341_() + .5D, feet.m_123342_(), feet.m_123343_() + .5D,
                    true)) {
                CompanionEffects.teleport(enderman);
                return true;
            }
        }
        return false;
    }
    /**
     * While owner.m_20096_() holds and safeGround accepts the owner's block, that block and its
     * dimension are stored. A rescue then needs TeleportMode not 2 mod 3, a stored spot in the
     * current dimension, 30 VoidEnergy, an expired RescueCooldown and the owner within 64 blocks
     * (squared 4096).
     */
    private void rescue(Player owner, CompoundTag tag, long now) {
        ServerLevel level = (ServerLevel) enderman.f_19853_;
        if (owner.m_20096_() && safeGround(level, owner.m_142538_(), owner)) {
            tag.m_128356_("SafePosition", owner.m_142538_().m_121878_());
            tag.m_128359_("SafeDimension", level.m_46472_().m_135782_().toString());
        }
        if (Math.floorMod(tag.m_128451_("TeleportMode"),3) == 2
                || !tag.m_128441_("SafePosition")
                || !tag.m_128461_("SafeDimension").equals(level.m_46472_().m_135782_().toString())
                || tag.m_128457_("VoidEnergy") < 30F || now < tag.m_128454_("RescueCooldown")
                || enderman.m_20280_(owner) > 4096D) {
            return;
        }
        // Rescue only after a long fall or near the bottom of the world.
        if (owner.f_19789_ <= 8F && owner.m_20186_() >= level.m_141937_() + 8) return;
        BlockPos safe = BlockPos.m_122022_(tag.m_128454_("SafePosition"));
        // The stored spot is checked again before anything is spent, since blocks there may have
        // changed.
        if (!safeGround(level, safe, owner)) return;
        tag.m_128350_("VoidEnergy", tag.m_128457_("VoidEnergy") - 30F);
        owner.m_6021_(safe.m_123341_() + .5D, safe.m_123342_(), safe.m_123343_() + .5D);
        // Zeroing fall distance keeps the same fall from triggering again; the cooldown spaces
        // rescues 100 ticks apart.
        owner.f_19789_ = 0F; tag.m_128356_("RescueCooldown", now + 100L);
        CompanionEvents.message(owner,
                "Rescue: riportato all'ultimo punto sicuro.");
    }
}
