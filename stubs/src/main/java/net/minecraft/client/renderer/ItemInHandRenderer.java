// Stand-in for the host's ItemInHandRenderer (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {
    public void m_109322_(LivingEntity entity, ItemStack stack, ItemTransforms.TransformType transform, boolean leftHand, PoseStack pose, MultiBufferSource buffers, int light) {
        // Logs one line instead of rendering the item model.
        if (!stack.m_41619_()) buffers.m_6299_(new RenderType("item", null)).record("held " + stack.m_41720_() + " " + transform + (leftHand ? " left" : " right"));
    }
}
