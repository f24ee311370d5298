// Stand-in for the host's UseOnContext (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class UseOnContext {
    private final Player player; private final InteractionHand hand; private final BlockPos pos; private final Direction face;
    public UseOnContext(Player player, InteractionHand hand, BlockPos pos, Direction face) { this.player = player; this.hand = hand; this.pos = pos; this.face = face; }
    /**
     * The game's context keeps the stack that was in hand when it was made, while this one reads
     * the hand again on each call.
     */
    public ItemStack m_43722_() { return player.m_21120_(hand); }
    public Player getPlayer() { return player; }
    public Level getLevel() { return player.f_19853_; }
    public BlockPos getClickedPos() { return pos; }
    public Direction getClickedFace() { return face; }
}
