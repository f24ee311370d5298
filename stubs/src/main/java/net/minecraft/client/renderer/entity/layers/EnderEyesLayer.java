// Stand-in for the host's EnderEyesLayer (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EndermanModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/** The Enderman's glowing eyes, drawn full-bright. */
public class EnderEyesLayer<T extends LivingEntity> extends RenderLayer<T, EndermanModel<T>> {
    private static final RenderType EYES = RenderType.m_110488_(new ResourceLocation("textures/entity/enderman/enderman_eyes.png"));
    public EnderEyesLayer(RenderLayerParent<T, EndermanModel<T>> parent) { super(parent); }
    public void m_6494_(PoseStack pose, MultiBufferSource buffers, int light, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float age, float yaw, float pitch) {
        m_117386_().m_7695_(pose, buffers.m_6299_(EYES), 15728880, OverlayTexture.f_118083_, 1, 1, 1, 1);
    }
}
