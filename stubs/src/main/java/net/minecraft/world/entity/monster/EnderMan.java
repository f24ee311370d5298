// Stand-in for the host's EnderMan (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.entity.monster;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.EnderManAngerEvent;

public class EnderMan extends Monster {
    private int angerTime;
    private UUID angerTarget;
    private BlockState carried;
    private boolean creepy;
    public EnderMan(EntityType<? extends EnderMan> type, Level level) {
        super(type, level);
        defineAttribute(Attributes.f_22276_, 40); defineAttribute(Attributes.MOVEMENT_SPEED, .3); defineAttribute(Attributes.ATTACK_DAMAGE, 7);
        m_21153_(40);
    }
    public int m_6784_() { return angerTime; }
    public void m_7870_(int time) { angerTime = time; }
    public UUID m_6120_() { return angerTarget; }
    public void m_6925_(UUID target) { angerTarget = target; }
    public BlockState m_32530_() { return carried; }
    public void m_32521_(BlockState state) { carried = state; }
    public boolean m_32531_() { return creepy; }
    @Override public void m_6710_(LivingEntity target) { super.m_6710_(target); creepy = target != null; }

    /** A player staring at its eyes angers it, unless EnderManAngerEvent is canceled. */
    public boolean isLookingAtMe(Player player) {
        Vec3 view = player.getViewVector().m_82541_(), d = new Vec3(m_20185_() - player.m_20185_(), getEyeY() - player.getEyeY(), m_20189_() - player.m_20189_());
        double length = Math.sqrt(d.m_82556_());
        // Unlike the game, this stub does not check for a carved pumpkin worn as a helmet, so such
        // a helmet does not keep the stare from angering it.
        return view.m_82526_(d.m_82541_()) > 1 - .025 / length && player.m_142582_(this) && !MinecraftForge.EVENT_BUS.post(new EnderManAngerEvent(this, player));
    }
    /**
     * The game's enderman also teleports and is hurt by water, and this stub does neither.
     */
    @Override protected void aiStep() {
        if (!f_19853_.f_46443_) {
            for (Player p : f_19853_.m_6443_(Player.class, m_142469_().m_82400_(64), p -> !p.m_5833_() && !p.m_150110_().f_35937_))
                if (m_5448_() == null && isLookingAtMe(p)) { m_6710_(p); angerTime = 400 + random.nextInt(381); angerTarget = p.m_142081_(); }
            if (angerTime > 0 && --angerTime == 0) { m_6710_(null); angerTarget = null; }
        }
        super.aiStep();
    }
    @Override public void syncFrom(Entity server) { super.syncFrom(server); creepy = ((EnderMan) server).creepy; }
    @Override protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        if (carried != null) tag.m_128365_("carriedBlockState", NbtUtils.m_129202_(carried));
        tag.m_128405_("AngerTime", angerTime);
        if (angerTarget != null) tag.m_128362_("AngryAt", angerTarget);
    }
    @Override protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        carried = tag.m_128425_("carriedBlockState", 10) ? NbtUtils.m_129241_(tag.m_128469_("carriedBlockState")) : null;
        if (carried != null && carried.m_60795_()) carried = null;
        angerTime = tag.m_128451_("AngerTime");
        angerTarget = tag.m_128403_("AngryAt") ? tag.m_128342_("AngryAt") : null;
    }
}
