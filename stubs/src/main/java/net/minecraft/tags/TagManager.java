// Stand-in for the host's TagManager (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

/** Block tags read from data/<ns>/tags/blocks/<name>.json on the classpath; ids the stand-in lacks are skipped. */
public final class TagManager {
    private static Map<ResourceLocation, Set<Block>> blocks;
    public static synchronized boolean contains(TagKey<Block> tag, Block block) {
        // Tags load once, on the first query, and are never reloaded, while the game rebuilds them
        // on each data reload.
        if (blocks == null) load();
        return blocks.getOrDefault(tag.location(), Set.of()).contains(block);
    }
    private static void load() {
        Map<ResourceLocation, JsonElement> files = new HashMap<>();
        new MultiPackResourceManager("data").listResources("tags/blocks", n -> n.endsWith(".json")).forEach((id, r) -> {
            String p = id.m_135815_();
            try (var in = new InputStreamReader(r.m_6679_(), StandardCharsets.UTF_8)) {
                files.put(new ResourceLocation(id.m_135827_(), p.substring(12, p.length() - 5)), JsonParser.parseReader(in));
            } catch (Exception e) { throw new IllegalStateException("Couldn't read tag " + id, e); }
        });
        blocks = new HashMap<>();
        for (ResourceLocation id : files.keySet()) resolve(id, files, new HashSet<>());
    }
    private static Set<Block> resolve(ResourceLocation id, Map<ResourceLocation, JsonElement> files, Set<ResourceLocation> seen) {
        if (blocks.containsKey(id) || !seen.add(id)) return blocks.getOrDefault(id, Set.of());
        Set<Block> out = new HashSet<>();
        // Only one file per tag id is read here, and its replace flag is ignored, while the game
        // merges a tag's files across packs.
        if (files.containsKey(id)) for (JsonElement e : files.get(id).getAsJsonObject().getAsJsonArray("values")) {
            String v = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
            if (v.startsWith("#")) out.addAll(resolve(new ResourceLocation(v.substring(1)), files, seen));
            else { Block b = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(v)); if (b != null) out.add(b); }
        }
        blocks.put(id, out);
        return out;
    }
    private TagManager() {}
}
