/*
 * Keeps, in the owner player's persistent data, the latest mob that hurt them (Defense) and the
 * latest mob they hurt (Assist), so companions can find a current target. hurt runs at lowest
 * priority, after other handlers have changed the amount, and ignores non-positive damage. recent
 * returns the entity only in the recorded dimension and under 200 ticks after the record. serial
 * lets callers notice a new record even for the same target.
 */
package com.lorveto.enderbound.gameplay;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "enderbound")
public final class CompanionCombat {
    public static final String DEFENSE = "EnderboundDefense", ASSIST = "EnderboundAssist";
    private CompanionCombat() {}

    private static void record(ServerPlayer owner, LivingEntity target, String key) {
        // Keys are the prefix plus a suffix, such as EnderboundDefenseTarget.
        CompoundTag tag = owner.getPersistentData(); tag.m_128362_(key+"Target", target.m_142081_());
        tag.m_128359_(key+"Dimension", owner.f_19853_.m_46472_().m_135782_().toString());
        tag.m_128356_(key+"Time", owner.f_19853_.m_46467_()); tag.m_128356_(key+"Serial", tag.m_128454_(key+"Serial")+1);
    }

    @SubscribeEvent(priority=EventPriority.LOWEST) public static void hurt(LivingHurtEvent event) {
        if (event.getEntityLiving().f_19853_.f_46443_ || event.getAmount() <= 0) return;
        Entity source = event.getSource().m_7639_();
        if (event.getEntityLiving() instanceof ServerPlayer owner && source instanceof Mob attacker) record(owner, attacker, DEFENSE);
        if (source instanceof ServerPlayer owner && event.getEntityLiving() instanceof Mob victim) record(owner, victim, ASSIST);
    }

    public static long serial(Player owner, String key) { return owner.getPersistentData().m_128454_(key+"Serial"); }
    public static LivingEntity recent(Player owner, String key) {
        CompoundTag tag = owner.getPersistentData();
        // A record at time 1000 is returned up to 1199 and gives null from 1200 on.
        if (!(owner.f_19853_ instanceof ServerLevel level) || !tag.m_128403_(key+"Target") || !tag.m_128461_(key+"Dimension").equals(level.m_46472_().m_135782_().toString()) || level.m_46467_()-tag.m_128454_(key+"Time") >= 200) return null;
        // The entity is looked up by UUID in the owner's current level, and null is returned if it
        // is gone or not living.
        Entity entity = level.m_8791_(tag.m_128342_(key+"Target")); return entity instanceof LivingEntity living ? living : null;
    }
}
