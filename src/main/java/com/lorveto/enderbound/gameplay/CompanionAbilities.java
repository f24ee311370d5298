/*
 * Implements bond-level powers for companion endermen, all paid from a VoidEnergy pool and timed
 * by game-time keys in the companion's data tag. tick regenerates energy and, depending on level,
 * grants soulbound health and owner buffs, recalls the companion across dimensions, teleports the
 * owner away from a swelling creeper and destroys incoming projectiles. The hurt handler reduces
 * damage to level-5 endermen and lets a nearby companion absorb part of its owner's damage.
 * survive cancels a level-5 companion's death once per cooldown. pulse opens a 16-tick ShieldUntil
 * window, spawns particles and syncs the entity.
 */
package com.lorveto.enderbound.gameplay;

import com.lorveto.enderbound.network.CompanionNetwork;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "enderbound")
public final class CompanionAbilities {
    /**
     * A fixed UUID lets later ticks find the health modifier, so it is added only once.
     */
    private static final UUID SOUL_HEALTH = UUID.fromString("590148ec-82ad-470f-996b-385a67b8ba04");
    private CompanionAbilities() {}
    /**
     * STAY, PATROL and PASSIVE count as inactive and turn off every owner-protecting ability.
     */
    private static boolean active(CompoundTag tag) { var m=CompanionCommands.read(tag.m_128451_("Mode")); return m!=CompanionCommands.STAY&&m!=CompanionCommands.PATROL&&m!=CompanionCommands.PASSIVE; }
    private static void pulse(EnderMan enderman) { CompoundTag t=CompanionEvents.data(enderman); t.m_128356_("ShieldUntil",enderman.f_19853_.m_46467_()+16); ((ServerLevel)enderman.f_19853_).m_8767_(ParticleTypes.f_123760_,enderman.m_20185_(),enderman.m_20186_()+1.5,enderman.m_20189_(),30,.7,1,.7,.1); CompanionNetwork.sync(enderman); }

    public static void tick(EnderMan enderman) {
        // The cap is 100, or 200 at level 5, plus 40 when the armour mask is 15. For example,
        // level 5 with a full mask gives 240.
        CompoundTag tag = CompanionEvents.data(enderman); int level = BondProgression.level(tag); float cap = (level==5?200:100) + (CompanionEquipment.armorMask(tag)==15?40:0);
        // At 20 ticks per second this adds 1 energy per second, or 3 at level 5.
        if (enderman.f_19797_%5==0) tag.m_128350_("VoidEnergy", Math.min(cap, tag.m_128457_("VoidEnergy")+(level==5?.75F:.25F)));
        ServerLevel server=(ServerLevel)enderman.f_19853_; long now=server.m_46467_(); ServerPlayer owner=server.m_142572_().m_6846_().m_11259_(tag.m_128342_("Owner"));
        if (level==5) {
            if(!tag.m_128441_("NextBuff")) tag.m_128356_("NextBuff", now+6000); AttributeInstance h=enderman.m_21051_(Attributes.f_22276_); if(h!=null && h.m_22111_(SOUL_HEALTH)==null){h.m_22125_(new AttributeModifier(SOUL_HEALTH,"Soulbound vitality",80,AttributeModifier.Operation.ADDITION)); enderman.m_5634_(80);}
            if(enderman.f_19797_%20==0) enderman.m_5634_(2);
            // The owner must be in the same level and within 16 blocks. The 6000-tick cooldown
            // restarts whether or not the one-in-ten roll hits. r 0–9 gives the first effect at
            // amplifier 1 for 400 ticks, and r 10–19 gives the second for 600 ticks. r 19 gives
            // both.
            if(owner!=null && owner.f_19853_==server && owner.m_20280_(enderman)<=256 && now>=tag.m_128454_("NextBuff")){tag.m_128356_("NextBuff",now+6000); if(enderman.m_21187_().nextInt(10)==0){int r=enderman.m_21187_().nextInt(20); if(r<10||r==19) owner.m_7292_(new MobEffectInstance(MobEffects.f_19596_,400,1)); if(r>=10 && r<20) owner.m_7292_(new MobEffectInstance(MobEffects.f_19611_,600,0)); pulse(enderman);}}
        }
        // The recall is tried at most every 100 ticks. The early return skips the remaining
        // abilities for this tick even when the recall fails.
        if(owner!=null && owner.f_19853_!=server && active(tag) && tag.m_128451_("TeleportMode")==0 && !tag.m_128471_("StorageOpen") && now>=tag.m_128454_("NextDimensionRecall")){tag.m_128356_("NextDimensionRecall",now+100); AdvancedTeleport.recall(enderman,owner); return;}
        // Everything below needs the owner in the same level and within 8 blocks (64 squared).
        if(!active(tag)||owner==null||owner.f_19853_!=server||owner.m_20280_(enderman)>64) return;
        if(level>=2 && tag.m_128451_("TeleportMode")!=2 && now>=tag.m_128454_("NextProtectiveTeleport") && tag.m_128457_("VoidEnergy")>=35){
            List<Creeper> creepers=server.m_6443_(Creeper.class,owner.m_142469_().m_82400_(5),c->c.m_6084_()&&(c.m_32311_()||c.m_32310_()>0));
            // Only creepers whose swell value is at least 0.65 count. The owner's escape is
            // searched on a 9-block circle of 32 points, 11.25° apart, each tried from 2 above to
            // 3 below. Points within 8 blocks of the creeper are skipped. The first safe point
            // costs 35 energy, starts a 200-tick cooldown and brings the companion along.
            for(Creeper c:creepers){ if(c.m_32320_(0)<.65F) continue; for(int i=0;i<32;i++){ double a=i*Math.PI/16; BlockPos p=new BlockPos(owner.m_20185_()+Math.cos(a)*9,owner.m_20186_(),owner.m_20189_()+Math.sin(a)*9); for(int d=2;d>=-3;d--){BlockPos q=p.m_142082_(0,d,0); if(c.m_20275_(q.m_123341_()+.5,q.m_123342_(),q.m_123343_()+.5)<64) continue; if(CompanionGoal.safeGround(server,q,owner)){owner.m_8999_(server,q.m_123341_()+.5,q.m_123342_(),q.m_123343_()+.5,owner.m_146908_(),owner.m_146909_()); owner.f_19789_=0; tag.m_128350_("VoidEnergy",tag.m_128457_("VoidEnergy")-35); tag.m_128356_("NextProtectiveTeleport",now+200); CompanionGoal.teleportNear(enderman,owner); pulse(enderman); return;}}}}
        }
        if(level<4) return;
        // Skipped are the owner's own projectiles, cases with under 10 energy, projectiles with
        // squared speed below 0.01, and projectiles whose velocity does not point toward the
        // owner. Unless TeleportMode is 2, the companion jumps 1.5 blocks from the owner toward
        // the projectile. The projectile is removed either way, and break limits this to one per
        // tick.
        for(Projectile p:server.m_6443_(Projectile.class,owner.m_142469_().m_82400_(3),pr->pr instanceof AbstractArrow||pr instanceof AbstractHurtingProjectile)){ if(p.m_37282_()==owner||tag.m_128457_("VoidEnergy")<10||p.m_20184_().m_82556_()<.01||p.m_20184_().m_82526_(owner.m_20182_().m_82546_(p.m_20182_()))<=0)continue; if(tag.m_128451_("TeleportMode")!=2){Vec3 v=p.m_20182_().m_82546_(owner.m_20182_()).m_82541_(); BlockPos q=new BlockPos(owner.m_20185_()+v.f_82479_*1.5,owner.m_20186_(),owner.m_20189_()+v.f_82481_*1.5); if(CompanionGoal.safeGround(server,q,enderman)){enderman.m_20984_(q.m_123341_()+.5,q.m_123342_(),q.m_123343_()+.5,false);CompanionEffects.teleport(enderman);} } tag.m_128350_("VoidEnergy",tag.m_128457_("VoidEnergy")-10); server.m_8767_(ParticleTypes.f_123760_,p.m_20185_(),p.m_20186_(),p.m_20189_(),20,.2,.2,.2,.05); p.m_146870_(); pulse(enderman); break;}
    }

    @SubscribeEvent public static void hurt(LivingHurtEvent event){ if(event.getEntityLiving().f_19853_.f_46443_) return;
        // A level-5 companion takes only a tenth of the damage.
        if(event.getEntityLiving() instanceof EnderMan enderman && BondProgression.level(CompanionEvents.data(enderman))==5){event.setAmount(event.getAmount()*.1F);return;}
        // The first companion within 8 blocks that is level 4 or higher, active, has 25 energy and
        // is off cooldown absorbs the hit. It starts a 60-tick cooldown. For example, 10 damage
        // becomes 2 at level 5 and 6 otherwise.
        if(event.getEntityLiving() instanceof ServerPlayer player){List<EnderMan> list=player.f_19853_.m_6443_(EnderMan.class,player.m_142469_().m_82400_(8),e->CompanionEvents.owns(e,player)&&BondProgression.level(CompanionEvents.data(e))>=4&&active(CompanionEvents.data(e)));Optional<EnderMan> guard=list.stream().filter(e->CompanionEvents.data(e).m_128457_("VoidEnergy")>=25&&player.f_19853_.m_46467_()>=CompanionEvents.data(e).m_128454_("NextShield")).findFirst(); if(guard.isEmpty())return;EnderMan g=guard.get();CompoundTag t=CompanionEvents.data(g);t.m_128350_("VoidEnergy",t.m_128457_("VoidEnergy")-25);t.m_128356_("NextShield",player.f_19853_.m_46467_()+60);event.setAmount(event.getAmount()*(BondProgression.level(t)==5?.2F:.6F));pulse(g);}}

    /**
     * Highest priority lets the death be cancelled before other handlers react. It needs level 5,
     * 40 energy and the 1200-tick cooldown to be over. Health is set to a quarter of the maximum,
     * but at least 1, and a 40-tick timer field is set.
     */
    @SubscribeEvent(priority=EventPriority.HIGHEST) public static void survive(LivingDeathEvent event){if(!(event.getEntityLiving() instanceof EnderMan enderman)||enderman.f_19853_.f_46443_)return;CompoundTag t=CompanionEvents.data(enderman);long now=enderman.f_19853_.m_46467_();if(BondProgression.level(t)!=5||t.m_128457_("VoidEnergy")<40||now<t.m_128454_("NextRevive"))return;t.m_128350_("VoidEnergy",t.m_128457_("VoidEnergy")-40);t.m_128356_("NextRevive",now+1200);enderman.m_21153_(Math.max(1,enderman.m_21233_()*.25F));enderman.f_19802_=40;event.setCanceled(true);pulse(enderman);} 
}
