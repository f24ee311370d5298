// Stand-in for the host's EndermanModel (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class EndermanModel<T extends LivingEntity> extends HumanoidModel<T> {
    public boolean f_102576_, f_102577_;
    public EndermanModel(ModelPart root) { super(root); }
    /** The seven humanoid parts with long thin limbs, texture 64 x 32. */
    public static LayerDefinition m_170542_() {
        MeshDefinition mesh = new MeshDefinition(); PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4, -8, -4, 8, 8, 8), PartPose.offset(0, -13, 0));
        root.m_171599_("hat", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171481_(-4, -8, -4, 8, 8, 8), PartPose.offset(0, -13, 0));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(32, 16).m_171481_(-4, 0, -2, 8, 12, 4), PartPose.offset(0, -14, 0));
        CubeListBuilder limb = CubeListBuilder.m_171558_().m_171514_(56, 0).m_171481_(-1, -2, -1, 2, 30, 2);
        root.m_171599_("right_arm", limb, PartPose.offset(-5, -12, 0)); root.m_171599_("left_arm", limb, PartPose.offset(5, -12, 0));
        root.m_171599_("right_leg", limb, PartPose.offset(-2, -5, 0)); root.m_171599_("left_leg", limb, PartPose.offset(2, -5, 0));
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }
    /** Limbs swing half as far; carrying holds the arms forward; creepy raises the head to open the mouth. */
    @Override public void m_6973_(T entity, float walk, float amount, float age, float yaw, float pitch) {
        super.m_6973_(entity, walk, amount, age, yaw, pitch);
        for (ModelPart limb : new ModelPart[]{f_102811_, f_102812_, rightLeg, leftLeg}) limb.f_104203_ = Math.max(-.4F, Math.min(.4F, limb.f_104203_ * .5F));
        if (f_102576_) { f_102811_.f_104203_ = -.5F; f_102812_.f_104203_ = -.5F; f_102811_.f_104205_ = .05F; f_102812_.f_104205_ = -.05F; }
        f_102808_.y = f_102577_ ? -18 : -13;
        f_102809_.m_104315_(f_102808_);
    }
}
