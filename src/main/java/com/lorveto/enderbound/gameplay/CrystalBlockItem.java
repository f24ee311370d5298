/*
 * Places its block normally unless the stack's tag holds a CompanionSoul compound, in which case
 * it passes the use on instead.
 */
package com.lorveto.enderbound.gameplay;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;

public final class CrystalBlockItem extends BlockItem {
    public CrystalBlockItem(Block block, Item.Properties properties) { super(block, properties); }
    @Override public InteractionResult m_6225_(UseOnContext context) {
        // Type id 10 requires CompanionSoul to be a compound; PASS leaves the click for other
        // handlers.
        if (context.m_43722_().m_41782_() && context.m_43722_().m_41783_().m_128425_("CompanionSoul", 10)) return InteractionResult.PASS;
        return super.m_6225_(context);
    }
}
