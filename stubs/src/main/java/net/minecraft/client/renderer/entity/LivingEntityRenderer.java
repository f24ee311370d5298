// Stand-in for the host's LivingEntityRenderer (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M f_115290_;
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();
    /**
     * The shadowRadius argument is ignored, while the game stores it as the size of the entity's
     * shadow.
     */
    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) { super(context); f_115290_ = model; }
    public final boolean m_115326_(RenderLayer<T, M> layer) { return f_115291_.add(layer); }
    public M m_7200_() { return f_115290_; }
    /** Animates the current model, draws it with the entity's texture, then each layer. */
    @Override public void m_7392_(T entity, float yaw, float partial, PoseStack pose, MultiBufferSource buffers, int light) {
        float age = entity.f_19797_ + partial;
        // Limb swing, head yaw and pitch are passed as zero and no hurt overlay is chosen, while
        // the game derives them from the entity and also applies body rotation and scaling.
        f_115290_.m_6973_(entity, 0, 0, age, 0, 0);
        f_115290_.m_7695_(pose, buffers.m_6299_(RenderType.m_110458_(m_5478_(entity))), light, OverlayTexture.f_118083_, 1, 1, 1, 1);
        for (RenderLayer<T, M> layer : f_115291_) layer.m_6494_(pose, buffers, light, entity, 0, 0, partial, age, 0, 0);
    }
}
