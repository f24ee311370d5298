// Stand-in for the host's BlockItem (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.item.context.UseOnContext;

public class BlockItem extends Item {
    private final Block block;
    public BlockItem(Block block, Item.Properties properties) { super(properties); this.block = block; BY_BLOCK.put(block, this); }
    public Block m_40614_() { return block; }
    /** Places the block against the clicked face where there is air and the block can stand. */
    @Override public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        BlockState state = block.m_49966_();
        // Unlike the game, only air is replaced and entities never block placement.
        if (!level.m_46859_(pos) || !state.m_60710_(level, pos)) return InteractionResult.FAIL;
        if (!level.f_46443_) {
            level.m_7731_(pos, state, 3);
            if (!context.getPlayer().m_150110_().f_35937_) context.m_43722_().m_41774_(1);
        }
        return InteractionResult.sidedSuccess(level.f_46443_);
    }
}
