// Stand-in for the host's PlayerInteractEvent (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Cancelable;

public class PlayerInteractEvent extends PlayerEvent {
    private final InteractionHand hand; private final BlockPos pos;
    private InteractionResult cancellationResult = InteractionResult.PASS;
    /**
     * The face argument is ignored; Forge stores it and returns it from getFace.
     */
    protected PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos, Direction face) { super(player); this.hand = hand; this.pos = pos; }
    public InteractionHand getHand() { return hand; }
    public ItemStack getItemStack() { return getPlayer().m_21120_(hand); }
    public Level getWorld() { return getPlayer().f_19853_; }
    public BlockPos getPos() { return pos; }
    public InteractionResult getCancellationResult() { return cancellationResult; }
    public void setCancellationResult(InteractionResult result) { cancellationResult = result; }

    @Cancelable
    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;
        public EntityInteract(Player player, InteractionHand hand, Entity target) { super(player, hand, target.m_142538_(), null); this.target = target; }
        public Entity getTarget() { return target; }
    }
    @Cancelable
    public static class RightClickItem extends PlayerInteractEvent {
        public RightClickItem(Player player, InteractionHand hand) { super(player, hand, player.m_142538_(), null); }
    }
    /**
     * Without Forge's useBlock and useItem results, handlers cannot deny just the block or just
     * the item.
     */
    @Cancelable
    public static class RightClickBlock extends PlayerInteractEvent {
        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, Direction face) { super(player, hand, pos, face); }
    }
}
