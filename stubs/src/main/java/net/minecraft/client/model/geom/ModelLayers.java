// Stand-in for the host's ModelLayers (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation ENDERMAN = new ModelLayerLocation(new ResourceLocation("minecraft", "enderman"), "main");
}
