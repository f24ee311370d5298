// Stand-in for the host's Entity (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import net.minecraft.commands.CommandSource;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.ValueTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

public abstract class Entity implements CommandSource {
    private static final AtomicInteger IDS = new AtomicInteger();
    private final EntityType<?> type;
    public Level f_19853_;
    public int f_19797_, f_19802_;
    public float f_19789_;
    protected final java.util.Random random = new java.util.Random();
    private UUID uuid = UUID.randomUUID();
    private int id = IDS.incrementAndGet();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean removed, shiftKeyDown, invulnerable, customNameVisible;
    private Component customName;
    private CompoundTag persistentData;
    /** The scoreboard team, or null. */
    public String team;

    protected Entity(EntityType<?> type, Level level) { this.type = type; f_19853_ = level; }
    public EntityType<?> getType() { return type; }
    public UUID m_142081_() { return uuid; }
    public void setUUID(UUID id) { uuid = id; }
    public int m_142049_() { return id; }
    public void setId(int id) { this.id = id; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_142538_() { return new BlockPos(x, y, z); }
    public AABB m_142469_() { double w = m_20205_() / 2; return new AABB(x - w, y, z - w, x + w, y + m_20206_(), z + w); }
    public Vec3 m_20184_() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void setRot(float yRot, float xRot) { this.yRot = yRot; this.xRot = xRot; }
    public float m_20205_() { return type.width; }
    public float m_20206_() { return type.height; }
    public double getEyeY() { return y + m_20206_() * .85; }
    public double m_20280_(Entity e) { return m_20275_(e.x, e.y, e.z); }
    public double m_20238_(Vec3 v) { return m_20275_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public double m_20275_(double px, double py, double pz) { double dx = x - px, dy = y - py, dz = z - pz; return dx * dx + dy * dy + dz * dz; }
    /** The direction the entity looks in, from its rotation. */
    public Vec3 getViewVector() {
        double p = xRot * Math.PI / 180, w = -yRot * Math.PI / 180;
        return new Vec3(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public boolean m_6084_() { return !removed; }
    public boolean isRemoved() { return removed; }
    public void m_146870_() { removed = true; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    public boolean m_5833_() { return false; }
    /** On the ground when standing on a solid block. */
    public boolean m_20096_() { return y == Math.floor(y) && f_19853_.m_8055_(m_142538_().m_7495_()).m_60767_().m_76333_(); }
    public boolean m_20147_() { return invulnerable; }
    public void setInvulnerable(boolean value) { invulnerable = value; }
    public boolean m_7307_(Entity other) { return team != null && team.equals(other.team); }

    public Component m_7755_() { return customName != null ? customName : new TextComponent(type.description); }
    public boolean m_8077_() { return customName != null; }
    public Component m_7770_() { return customName; }
    public void m_6593_(Component name) { customName = name; }
    public void m_20340_(boolean visible) { customNameVisible = visible; }
    public boolean isCustomNameVisible() { return customNameVisible; }

    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || f_19853_.f_46443_) return null;
        ItemEntity item = new ItemEntity(f_19853_, x, y, z, stack);
        item.m_32060_(); f_19853_.m_7967_(item);
        return item;
    }
    /**
     * Adds a line of text to the level's effects list instead of playing a sound. There is no
     * check for a silent entity here, while the game skips silent entities.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) { f_19853_.effects.add(String.format("sound %s at %.1f %.1f %.1f", sound, x, y, z)); }
    public void m_6352_(Component message, UUID sender) {}

    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { m_6034_(x, y, z); setRot(yRot, xRot); }
    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }

    public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }
    /**
     * Writes only part of what the game saves for an entity. Motion, Air, Fire and OnGround, among
     * others, are left out, so saving and loading here loses the entity's speed.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        ListTag pos = new ListTag(); for (double d : new double[]{x, y, z}) pos.add(new ValueTag(6, d));
        tag.m_128365_("Pos", pos);
        // Rotation goes under separate YRot and XRot keys. The game writes one Rotation list of
        // two floats, so tags written here don't match the game's layout.
        tag.m_128350_("YRot", yRot); tag.m_128350_("XRot", xRot); tag.m_128350_("FallDistance", f_19789_);
        tag.m_128362_("UUID", uuid);
        // The name is stored as plain text, while the game stores the Component serialized as
        // JSON.
        if (customName != null) tag.m_128359_("CustomName", customName.getString());
        tag.m_128379_("CustomNameVisible", customNameVisible); tag.m_128379_("Invulnerable", invulnerable);
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        addAdditionalSaveData(tag);
        return tag;
    }
    public void m_20258_(CompoundTag tag) {
        ListTag pos = tag.m_128437_("Pos", 6);
        if (pos.size() == 3) m_6034_(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2));
        setRot(tag.m_128457_("YRot"), tag.m_128457_("XRot")); f_19789_ = tag.m_128457_("FallDistance");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        customName = tag.m_128441_("CustomName") ? new TextComponent(tag.m_128461_("CustomName")) : null;
        customNameVisible = tag.m_128471_("CustomNameVisible"); invulnerable = tag.m_128471_("Invulnerable");
        if (tag.m_128425_("ForgeData", 10)) persistentData = tag.m_128469_("ForgeData").m_6426_();
        readAdditionalSaveData(tag);
    }
    protected void addAdditionalSaveData(CompoundTag tag) {}
    protected void readAdditionalSaveData(CompoundTag tag) {}
    /** What the game sends a client about this entity: its saved state without the server-only ForgeData. */
    public void syncFrom(Entity server) {
        CompoundTag tag = server.m_20240_(new CompoundTag()); tag.m_128473_("ForgeData");
        m_20258_(tag); f_19797_ = server.f_19797_; deltaMovement = server.deltaMovement;
    }

    /** Moves the entity into another level through the teleporter: the copy arrives, this one is removed. */
    public Entity changeDimension(ServerLevel dest, ITeleporter teleporter) {
        if (!(f_19853_ instanceof ServerLevel from) || removed) return null;
        PortalInfo info = teleporter.getPortalInfo(this, dest, level -> new PortalInfo(m_20182_(), deltaMovement, yRot, xRot));
        if (info == null) return null;
        Entity result = teleporter.placeEntity(this, from, dest, yRot, spawnPortal -> {
            Entity copy = type.m_20615_(dest);
            if (copy == null) return null;
            copy.m_20258_(m_20240_(new CompoundTag()));
            copy.m_7678_(info.pos.f_82479_, info.pos.f_82480_, info.pos.f_82481_, info.yRot, info.xRot);
            copy.setDeltaMovement(info.speed);
            m_146870_(); from.removeEntity(this);
            dest.m_7967_(copy);
            return copy;
        });
        m_146870_();
        return result;
    }
    /** One tick of this entity's life (the level has already counted it in tickCount). */
    public void tick() { if (f_19802_ > 0) f_19802_--; }
    @Override public String toString() { return m_7755_().getString() + String.format("[%.1f, %.1f, %.1f]", x, y, z); }
}
