// Stand-in for the host's EntityType (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.entity;

import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }
    public static final EntityType<EnderMan> f_20566_ = new EntityType<>("Enderman", EnderMan::new, .6F, 2.9F);
    public static final EntityType<Creeper> CREEPER = new EntityType<>("Creeper", Creeper::new, .6F, 1.7F);
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>("Zombie", Zombie::new, .6F, 1.95F);
    public static final EntityType<Arrow> ARROW = new EntityType<>("Arrow", Arrow::new, .5F, .5F);
    public static final EntityType<SmallFireball> SMALL_FIREBALL = new EntityType<>("Small Fireball", SmallFireball::new, .3125F, .3125F);
    /**
     * With no factory, creating an entity from this type gives null in this stub. In the game, the
     * item type builds a new item entity.
     */
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("Item", null, .25F, .25F);
    public static final EntityType<Player> PLAYER = new EntityType<>("Player", null, .6F, 1.8F);
    public final String description; public final float width, height;
    private final EntityFactory<T> factory;
    public EntityType(String description, EntityFactory<T> factory, float width, float height) { this.description = description; this.factory = factory; this.width = width; this.height = height; }
    /** A new entity of this type in that level, at 0,0,0 and not yet added to it; null when the type can't be created. */
    public T m_20615_(Level level) { return factory == null ? null : factory.create(this, level); }
}
