// Stand-in for the host's LivingEntity (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final CombatTracker combatTracker = new CombatTracker(this);
    private float health;
    private boolean dead, sleeping;
    private LivingEntity lastHurtByMob, lastHurtMob;
    private int lastHurtByMobTimestamp, lastHurtMobTimestamp;
    /** True for the tick after an arm swing started. */
    public boolean swinging;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        // Every living entity gets these same four bases here. The game takes them per type from
        // its registered attribute suppliers; a zombie, for instance, walks at 0.23 and hits for
        // 3.
        defineAttribute(Attributes.f_22276_, 20); defineAttribute(Attributes.f_22284_, 0); defineAttribute(Attributes.MOVEMENT_SPEED, .1); defineAttribute(Attributes.ATTACK_DAMAGE, 1);
        health = 20;
    }
    protected void defineAttribute(Attribute attribute, double base) { attributes.computeIfAbsent(attribute, AttributeInstance::new).m_22100_(base); }
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    public double getAttributeValue(Attribute attribute) { AttributeInstance a = attributes.get(attribute); return a == null ? 0 : a.getValue(); }

    public float m_21223_() { return health; }
    public float m_21233_() { return (float) getAttributeValue(Attributes.f_22276_); }
    public void m_21153_(float value) { health = Math.max(0, Math.min(m_21233_(), value)); }
    public void m_5634_(float amount) { if (health > 0) m_21153_(health + amount); }
    @Override public boolean m_6084_() { return !isRemoved() && health > 0; }
    public Random m_21187_() { return random; }
    public CombatTracker m_21231_() { return combatTracker; }

    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = effects.get(effect.getEffect());
        if (old == null || effect.getAmplifier() > old.getAmplifier() || effect.getAmplifier() == old.getAmplifier() && effect.getDuration() > old.getDuration()) effects.put(effect.getEffect(), effect);
        // Returns true even when the older, stronger effect is kept. The game returns false when
        // the new instance changes nothing.
        return true;
    }
    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }

    /**
     * Always empty in this stub. The game returns whatever the entity holds in that hand.
     */
    public ItemStack m_21120_(InteractionHand hand) { return ItemStack.EMPTY; }
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }
    public boolean m_5803_() { return sleeping; }
    public void setSleeping(boolean value) { sleeping = value; }
    public LivingEntity m_142581_() { return lastHurtByMob; }
    public int m_21213_() { return lastHurtByMobTimestamp; }
    public LivingEntity m_21214_() { return lastHurtMob; }
    public int m_21215_() { return lastHurtMobTimestamp; }
    public void setLastHurtMob(Entity target) { if (target instanceof LivingEntity l) { lastHurtMob = l; lastHurtMobTimestamp = f_19797_; } }
    public void m_6674_(InteractionHand hand) { swinging = true; }

    /** No solid block on the straight line between the two entities' eyes. */
    public boolean m_142582_(Entity other) {
        Vec3 from = new Vec3(m_20185_(), getEyeY(), m_20189_()), to = new Vec3(other.m_20185_(), other.getEyeY(), other.m_20189_()), d = to.m_82546_(from);
        int steps = (int) Math.ceil(Math.sqrt(d.m_82556_()) * 10);
        for (int i = 1; i < steps; i++) {
            Vec3 p = from.m_82549_(d.m_82490_((double) i / steps));
            if (f_19853_.m_8055_(new BlockPos(p.f_82479_, p.f_82480_, p.f_82481_)).m_60767_().m_76333_()) return false;
        }
        return true;
    }
    /** Drops the point onto the ground below, then moves there when the spot is free and dry. */
    public boolean m_20984_(double x, double y, double z, boolean broadcast) {
        double ox = m_20185_(), oy = m_20186_(), oz = m_20189_();
        BlockPos pos = new BlockPos(x, y, z);
        while (pos.m_123342_() > f_19853_.m_141937_() && !f_19853_.m_8055_(pos.m_7495_()).m_60767_().m_76333_()) pos = pos.m_7495_();
        if (pos.m_123342_() > f_19853_.m_141937_()) {
            m_6034_(x, pos.m_123342_(), z);
            if (f_19853_.m_45756_(this, m_142469_()) && f_19853_.m_6425_(m_142538_()).m_76178_() && f_19853_.m_6425_(m_142538_().m_7494_()).m_76178_()) return true;
        }
        m_6034_(ox, oy, oz);
        return false;
    }
    public boolean m_7327_(Entity target) { return false; }

    /** The damage pipeline: LivingAttackEvent, hurt immunity, LivingHurtEvent, armour, health, then death at 0. */
    public boolean hurt(DamageSource source, float amount) {
        if (f_19853_.f_46443_ || !m_6084_()) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        // A second hit within the immunity window is refused outright here. The game still applies
        // the part of it that exceeds the last hit's damage.
        if (m_20147_() || f_19802_ > 10) return false;
        f_19802_ = 20;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        double armor = getAttributeValue(Attributes.f_22284_);
        // Armor toughness is ignored, so this matches the game's reduction only at zero toughness.
        // Unlike the game, armor applies even to sources that bypass armor.
        float damage = event.getAmount() * (1 - (float) Math.min(20, Math.max(armor / 5, armor - event.getAmount() / 2)) / 25);
        if (source.m_7639_() instanceof LivingEntity attacker) { lastHurtByMob = attacker; lastHurtByMobTimestamp = f_19797_; attacker.setLastHurtMob(this); }
        if (damage <= 0) return true;
        combatTracker.recordDamage(source, damage);
        m_21153_(health - damage);
        if (health <= 0) die(source);
        return true;
    }
    public void die(DamageSource source) {
        if (dead || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        // The list starts empty and nothing fills it before the event, so listeners see no loot.
        // The game gathers loot-table and equipment drops first.
        List<ItemEntity> drops = new ArrayList<>();
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, 0, true))) drops.forEach(f_19853_::m_7967_);
        m_146870_();
    }

    @Override public void tick() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
        super.tick();
        effects.values().removeIf(e -> e.tickDown() <= 0);
        aiStep();
        swinging = false;
    }
    protected void aiStep() {}

    @Override protected void addAdditionalSaveData(CompoundTag tag) {
        tag.m_128350_("Health", health); tag.m_128405_("DeathTime", dead ? 1 : 0);
        ListTag list = new ListTag(); attributes.values().forEach(a -> list.add(a.save()));
        tag.m_128365_("Attributes", list);
    }
    @Override protected void readAdditionalSaveData(CompoundTag tag) {
        ListTag list = tag.m_128437_("Attributes", 10);
        for (int i = 0; i < list.size(); i++) for (AttributeInstance a : attributes.values()) if (a.getAttribute().name.equals(list.m_128728_(i).m_128461_("Name"))) a.load(list.m_128728_(i));
        if (tag.m_128441_("Health")) health = tag.m_128457_("Health");
    }
}
