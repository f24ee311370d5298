// Stand-in for the host's CarriedBlockLayer (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EndermanModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.monster.EnderMan;

/** The block an Enderman holds, between its hands. */
public class CarriedBlockLayer extends RenderLayer<EnderMan, EndermanModel<EnderMan>> {
    public CarriedBlockLayer(RenderLayerParent<EnderMan, EndermanModel<EnderMan>> parent) { super(parent); }
    public void m_6494_(PoseStack pose, MultiBufferSource buffers, int light, EnderMan entity, float limbSwing, float limbSwingAmount, float partialTicks, float age, float yaw, float pitch) {
        // Only records text; the game draws the block's model here.
        if (entity.m_32530_() != null) buffers.m_6299_(new RenderType("solid", null)).record("carried block " + entity.m_32530_());
    }
}
