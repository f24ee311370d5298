// Stand-in for the host's EntityRenderers (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.EndermanModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;

/** Client setup: the layer definitions and the renderer for each entity type, vanilla's first, then the mods'. */
public class EntityRenderers {
    public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS = new HashMap<>();
    public static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();
    public static void setup(IEventBus modBus) {
        LAYERS.put(ModelLayers.ENDERMAN, EndermanModel::m_170542_);
        PROVIDERS.put(EntityType.f_20566_, (EntityRendererProvider<EnderMan>) EndermanRenderer::new);
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(LAYERS));
        modBus.post(new EntityRenderersEvent.RegisterRenderers(PROVIDERS));
    }
    public static Map<EntityType<?>, EntityRenderer<?>> createEntityRenderers() {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(LAYERS);
        Map<EntityType<?>, EntityRenderer<?>> out = new HashMap<>();
        // The returned map is a mutable HashMap, and an exception from a provider passes through
        // as is, while the game returns an immutable map and wraps such a failure in an
        // IllegalArgumentException naming the entity type.
        PROVIDERS.forEach((type, provider) -> out.put(type, provider.create(context)));
        return out;
    }
}
