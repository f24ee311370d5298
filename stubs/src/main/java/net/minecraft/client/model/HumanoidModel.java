// Stand-in for the host's HumanoidModel (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, rightLeg, leftLeg;
    public boolean f_102817_;
    public HumanoidModel(ModelPart root) {
        f_102808_ = root.m_171324_("head"); f_102809_ = root.m_171324_("hat"); f_102810_ = root.m_171324_("body");
        f_102811_ = root.m_171324_("right_arm"); f_102812_ = root.m_171324_("left_arm"); rightLeg = root.m_171324_("right_leg"); leftLeg = root.m_171324_("left_leg");
    }
    /** Head follows yaw and pitch, limbs swing with the walk, crouching bends the body; the hat copies the head. */
    public void m_6973_(T entity, float walk, float amount, float age, float yaw, float pitch) {
        f_102808_.yRot = (float) Math.toRadians(yaw); f_102808_.f_104203_ = (float) Math.toRadians(pitch); f_102808_.f_104205_ = 0;
        f_102811_.f_104203_ = (float) Math.cos(walk * .6662F + Math.PI) * amount; f_102812_.f_104203_ = (float) Math.cos(walk * .6662F) * amount;
        f_102811_.f_104205_ = 0; f_102812_.f_104205_ = 0;
        rightLeg.f_104203_ = (float) Math.cos(walk * .6662F) * 1.4F * amount; leftLeg.f_104203_ = (float) Math.cos(walk * .6662F + Math.PI) * 1.4F * amount;
        // Crouching only tilts the body; the game also shifts body, arms and legs and poses arms
        // for held items, attacks, riding and swimming.
        f_102810_.f_104203_ = f_102817_ ? .5F : 0;
        f_102809_.m_104315_(f_102808_);
    }
    public void m_7695_(PoseStack pose, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        for (ModelPart p : new ModelPart[]{f_102808_, f_102810_, f_102811_, f_102812_, rightLeg, leftLeg, f_102809_}) p.m_104306_(pose, consumer, light, overlay, r, g, b, a);
    }
}
