// Stand-in for the host's Player (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final String name;
    /** Every line shown to this player: action bar and chat. */
    public final List<String> messages = new ArrayList<>();
    public AbstractContainerMenu containerMenu;
    public boolean spectator;

    protected Player(Level level, UUID id, String name) { super(EntityType.PLAYER, level); setUUID(id); this.name = name; }
    @Override public Component m_7755_() { return new TextComponent(name); }
    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public boolean m_36326_() { return abilities.mayBuild; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    @Override public boolean m_5833_() { return spectator; }
    @Override public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.m_8020_(40); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { inventory.m_6836_(hand == InteractionHand.MAIN_HAND ? inventory.selected : 40, stack); }
    /** Throws the stack in front of the player. */
    public ItemEntity m_36176_(ItemStack stack, boolean traceItem) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(f_19853_, m_20185_(), getEyeY() - .3, m_20189_(), stack);
        item.setPickUpDelay(40); f_19853_.m_7967_(item);
        return item;
    }
    /**
     * The actionBar flag is ignored, so action bar and chat lines land in the same list.
     */
    public void m_5661_(Component message, boolean actionBar) { messages.add(message.getString()); }
    @Override public void m_6352_(Component message, UUID sender) { messages.add(message.getString()); }
    /**
     * Empty here, while the game unlocks the given recipes for the player.
     */
    public void m_7902_(ResourceLocation[] recipes) {}

    /** A right click on an entity: EntityInteract first, as Forge does. */
    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, target);
        // After a PASS from the event, the target entity's own interaction is never tried, unlike
        // the game.
        return MinecraftForge.EVENT_BUS.post(event) ? event.getCancellationResult() : InteractionResult.PASS;
    }
    /** A left click on an entity: AttackEntityEvent, then a hit for the player's attack damage. */
    public void attack(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        // A flat hit: unlike the game, there are no critical hits, enchantment bonus, knockback or
        // attack-strength cooldown.
        if (target instanceof LivingEntity living) living.hurt(DamageSource.playerAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }
    /** A right click in the air: RightClickItem, then the item's use. */
    public InteractionResult useItem(InteractionHand hand) {
        PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(this, hand);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        ItemStack stack = m_21120_(hand);
        // Unlike the game, an item on cooldown is still used here.
        return stack.m_41619_() ? InteractionResult.PASS : stack.m_41720_().m_7203_(f_19853_, this, hand).getResult();
    }
    /** A right click on a block face: RightClickBlock, then the item's useOn. */
    public InteractionResult useItemOn(BlockPos pos, Direction face, InteractionHand hand) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(this, hand, pos, face);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        ItemStack stack = m_21120_(hand);
        // The clicked block's own use is skipped, and the item's useOn runs straight after the
        // event.
        return stack.m_41619_() ? InteractionResult.PASS : stack.m_41720_().m_6225_(new UseOnContext(this, hand, pos, face));
    }
    public void closeContainer() { if (containerMenu != null) { containerMenu.removed(this); containerMenu = null; } }

    @Override public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.tick();
        cooldowns.tick();
        if (!f_19853_.f_46443_ && containerMenu != null && !containerMenu.stillValid(this)) closeContainer();
        // Picks up the touching items whose pickup delay is over, as the game does.
        if (!f_19853_.f_46443_ && m_6084_() && !spectator) for (ItemEntity item : f_19853_.m_6443_(ItemEntity.class, m_142469_().m_82377_(1, .5, 1), i -> i.m_6084_() && !i.m_32063_())) { inventory.m_36054_(item.m_32055_()); if (item.m_32055_().m_41619_()) item.m_146870_(); }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
