/*
 * Builds the mesh for the eyelid strip that CompanionRenderer's Eyes layer draws over closed eyes.
 */
package com.lorveto.enderbound.client;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public final class CompanionDetails {

	public static LayerDefinition layer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.m_171576_();
		// One flat box, 8 wide and 1 tall, set 0.03 in front of z = -4 so it covers the face
		// without fighting it for depth.
		root.m_171599_("lids", CubeListBuilder.m_171558_()
			.m_171514_(8, 8).m_171481_(-4, -4, -4.03F, 8, 1, 0.001F), PartPose.f_171404_);
		return LayerDefinition.m_171565_(mesh, 64, 32);
	}

	private CompanionDetails() {}
}
