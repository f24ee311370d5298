// Stand-in for the host's PartDefinition (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final List<float[]> cubes; private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();
    PartDefinition(List<float[]> cubes, PartPose pose) { this.cubes = cubes; this.pose = pose; }
    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) { PartDefinition child = new PartDefinition(List.copyOf(cubes.cubes), pose); children.put(name, child); return child; }
    /** A fresh part tree; a part's name is its path below the root. */
    public ModelPart bake(String name) {
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        children.forEach((n, c) -> baked.put(n, c.bake(name.isEmpty() ? n : name + "/" + n)));
        ModelPart part = new ModelPart(name, cubes, baked);
        part.x = pose.x; part.y = pose.y; part.z = pose.z; part.f_104203_ = pose.xRot; part.yRot = pose.yRot; part.f_104205_ = pose.zRot;
        return part;
    }
}
