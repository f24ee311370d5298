// Stand-in for the host's EndermanRenderer (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EndermanModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.CarriedBlockLayer;
import net.minecraft.client.renderer.entity.layers.EnderEyesLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.EnderMan;

/**
 * Unlike the game's renderer, no random render offset shakes a creepy Enderman here.
 */
public class EndermanRenderer extends MobRenderer<EnderMan, EndermanModel<EnderMan>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/enderman/enderman.png");
    public EndermanRenderer(EntityRendererProvider.Context context) {
        super(context, new EndermanModel<>(context.m_174023_(ModelLayers.ENDERMAN)), .5F);
        m_115326_(new EnderEyesLayer<>(this));
        m_115326_(new CarriedBlockLayer(this));
    }
    @Override public void m_7392_(EnderMan entity, float yaw, float partial, PoseStack pose, MultiBufferSource buffers, int light) {
        f_115290_.f_102576_ = entity.m_32530_() != null;
        f_115290_.f_102577_ = entity.m_32531_();
        super.m_7392_(entity, yaw, partial, pose, buffers, light);
    }
    public ResourceLocation m_5478_(EnderMan entity) { return TEXTURE; }
}
