// Stand-in for the host's RecipeManager (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** Crafting recipes from data/<ns>/recipes/*.json; a recipe naming an unknown item is skipped, as the game skips it. */
public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> recipes = new HashMap<>();
    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) { return Optional.ofNullable(recipes.get(id)); }
    public void load() {
        recipes.clear();
        new MultiPackResourceManager("data").listResources("recipes", n -> n.endsWith(".json")).forEach((file, resource) -> {
            String p = file.m_135815_();
            ResourceLocation id = new ResourceLocation(file.m_135827_(), p.substring(8, p.length() - 5));
            try (var in = new InputStreamReader(resource.m_6679_(), StandardCharsets.UTF_8)) {
                Recipe<?> recipe = parse(id, JsonParser.parseReader(in).getAsJsonObject());
                if (recipe != null) recipes.put(id, recipe);
            } catch (Exception e) { System.err.println("Parsing error loading recipe " + id + ": " + e.getMessage()); }
        });
    }
    private static Recipe<?> parse(ResourceLocation id, JsonObject json) {
        JsonObject out = json.getAsJsonObject("result");
        ItemStack result = new ItemStack(item(out.get("item").getAsString()), out.has("count") ? out.get("count").getAsInt() : 1);
        NonNullList<Ingredient> ingredients = NonNullList.create();
        // Only the shaped and shapeless crafting types are read here; any other type gives null
        // and is left out without a message, where the game parses every registered recipe type.
        switch (json.get("type").getAsString()) {
            case "minecraft:crafting_shapeless" -> {
                for (JsonElement e : json.getAsJsonArray("ingredients")) ingredients.add(ingredient(e));
                return new ShapelessRecipe(id, ingredients, result);
            }
            case "minecraft:crafting_shaped" -> {
                List<String> rows = new java.util.ArrayList<>();
                json.getAsJsonArray("pattern").forEach(e -> rows.add(e.getAsString()));
                int first = Integer.MAX_VALUE, last = -1, top = -1, bottom = -1;
                for (int r = 0; r < rows.size(); r++) {
                    String row = rows.get(r);
                    if (row.isBlank()) continue;
                    first = Math.min(first, row.length() - row.stripLeading().length()); last = Math.max(last, row.stripTrailing().length() - 1);
                    if (top < 0) top = r;
                    bottom = r;
                }
                for (int r = top; r <= bottom; r++) for (int c = first; c <= last; c++) {
                    String row = rows.get(r); char k = c < row.length() ? row.charAt(c) : ' ';
                    ingredients.add(k == ' ' ? Ingredient.EMPTY : ingredient(json.getAsJsonObject("key").get(String.valueOf(k))));
                }
                return new ShapedRecipe(id, last - first + 1, bottom - top + 1, ingredients, result);
            }
            default -> { return null; }
        }
    }
    private static Ingredient ingredient(JsonElement e) {
        List<JsonElement> options = new java.util.ArrayList<>();
        if (e.isJsonArray()) e.getAsJsonArray().forEach(options::add); else options.add(e);
        // Each option must name an item: a tag option, which the game accepts, has no item field
        // and fails here, so its whole recipe is skipped.
        return new Ingredient(options.stream().map(o -> new ItemStack(item(o.getAsJsonObject().get("item").getAsString()))).toArray(ItemStack[]::new));
    }
    private static Item item(String id) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) throw new IllegalArgumentException("Unknown item '" + id + "'");
        return item;
    }
}
