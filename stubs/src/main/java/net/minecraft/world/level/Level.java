// Stand-in for the host's Level (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

/** Block states by position (air where none), block entities, entities and game time. */
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = key("overworld"), NETHER = key("the_nether"), END = key("the_end");
    public final boolean f_46443_;
    public final Random random = new Random();
    /** What a player would see or hear here: particles and sounds, one line each. */
    public final List<String> effects = new ArrayList<>();
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private final ResourceKey<Level> dimension;
    private final int minBuildHeight;
    private final WorldBorder border = new WorldBorder();
    protected long gameTime;
    protected RecipeManager recipes = new RecipeManager();

    protected Level(ResourceKey<Level> dimension, boolean clientSide, int minBuildHeight) { this.dimension = dimension; f_46443_ = clientSide; this.minBuildHeight = minBuildHeight; }
    private static ResourceKey<Level> key(String name) { return ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation(name)); }

    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46467_() { return gameTime; }
    public void setGameTime(long time) { gameTime = time; }
    public RecipeManager m_7465_() { return recipes; }
    public int m_141937_() { return minBuildHeight; }
    public WorldBorder m_6857_() { return border; }
    /**
     * Positions outside the build height also give plain air here, where the game gives void air.
     */
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public boolean m_7966_(Player player, BlockPos pos) { return border.m_61937_(pos); }

    /** Flag 1 tells the six neighbours, as the game does. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        blockEntities.remove(pos);
        BlockEntity entity = state.m_60734_().newBlockEntity(pos, state);
        if (entity != null) blockEntities.put(pos, entity);
        // Flag 1 is the only bit read here; the game's other bits, such as 2, which sends the
        // change to clients, do nothing, and no build-height check refuses the change as the
        // game's does.
        if ((flags & 1) != 0) for (Direction d : Direction.values()) {
            BlockPos n = pos.relative(d); BlockState ns = m_8055_(n);
            ns.m_60734_().m_6861_(ns, this, n, state.m_60734_(), pos, false);
        }
        return true;
    }
    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        // The drop is one of the block's own item, where the game rolls the block's loot table; no
        // break particles or sound go into effects.
        ItemStack item = new ItemStack(state.m_60734_());
        m_7731_(pos, (state.getFluidState().m_76178_() ? Blocks.AIR : Blocks.WATER).m_49966_(), 3);
        if (drop && !f_46443_ && !item.m_41619_()) m_7967_(new ItemEntity(this, pos.m_123341_() + .5, pos.m_123342_() + .5, pos.m_123343_() + .5, item));
        return true;
    }

    public boolean m_7967_(Entity entity) {
        if (entity.isRemoved() || entities.containsKey(entity.m_142081_())) return false;
        entity.f_19853_ = this;
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) return false;
        entities.put(entity.m_142081_(), entity);
        return true;
    }
    /** Takes the entity out of this level without marking it removed (a player changing dimension). */
    public void removeEntity(Entity entity) { entities.remove(entity.m_142081_(), entity); }
    public List<Entity> getAllEntities() { return new ArrayList<>(entities.values()); }
    public Entity m_6815_(int id) { for (Entity e : entities.values()) if (e.m_142049_() == id && !e.isRemoved()) return e; return null; }
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities.values()) if (type.isInstance(e) && !e.isRemoved() && e.m_142469_().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }
    public Player m_46003_(UUID id) { return entities.get(id) instanceof Player p && !p.isRemoved() ? p : null; }
    /**
     * Recorded on either side, where the game's server level ignores particles.
     */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double vx, double vy, double vz) { effects.add(String.format("particle %s at %.1f %.1f %.1f", particle, x, y, z)); }

    /** One game tick: time advances and every entity ticks; removed ones leave. */
    public void tick() {
        gameTime++;
        for (Entity e : getAllEntities()) if (!e.isRemoved()) { e.f_19797_++; e.tick(); }
        entities.values().removeIf(Entity::isRemoved);
    }
}
