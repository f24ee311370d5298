/*
 * Shows an in-game handbook whose pages are read once from a JSON resource, either one page at a
 * time or as a two-column index of chapters or recipe entries. Setup loads the pages on first use,
 * sizes and centres the book, and adds the navigation buttons. The arrow buttons, arrow keys and
 * index clicks all change the shared page and contents state, then call updateButtons to keep the
 * arrow buttons' flags in step. Each draw pass clears the hover list, draws the current view, and
 * drawItem records every item drawn so tooltips can be shown after the widgets.
 */
package com.lorveto.enderbound.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.ShapedRecipe;

public final class EnderbookScreen extends Screen {

    /**
     * One handbook entry. Recipe and image are empty strings when the JSON omits them, and
     * portrait is true whenever the JSON has an "entity" key, whatever its value.
     */
    private record Page(
            String chapter,
            String title,
            String text,
            String recipe,
            String image,
            boolean portrait
    ) {}

    /**
     * An item drawn this frame, with the top-left corner of its 18-pixel hit box, used for
     * tooltips.
     */
    private record Hover(ItemStack stack, int x, int y) {}

    private final List<Page> pages = new ArrayList<>();
    /**
     * Maps each chapter name to the index of its first page; insertion order sets the order on the
     * chapter index.
     */
    private final LinkedHashMap<String, Integer> chapters = new LinkedHashMap<>();
    /**
     * Maps a page title to its page index for the recipe index; a later page with the same title
     * replaces the index but keeps the earlier position in the order.
     */
    private final LinkedHashMap<String, Integer> recipePages = new LinkedHashMap<>();
    /**
     * Rebuilt on every draw call, so it only holds items from the latest frame.
     */
    private final List<Hover> hovered = new ArrayList<>();

    /**
     * Index into pages, kept within 0 to pages.size() - 1 by turn and set straight from the index
     * maps on a click.
     */
    private int page;
    private int left;
    private int top;
    private int bookWidth;
    private int bookHeight;
    private int ticks;
    /**
     * When true the index view replaces the page, and recipes picks which map it lists.
     */
    private boolean contents;
    private boolean recipes;
    private Button previous;
    private Button next;
    /**
     * Created on the first portrait page and reused afterwards.
     */
    private EnderMan portrait;

    public EnderbookScreen() {
        super(new TextComponent("Enderbook"));
    }

    @Override
    protected void m_7856_() {
        // Pages are only filled once per screen instance, so running setup again does not append
        // the entries twice.
        if (pages.isEmpty()) {
            loadPages();
        }

        // Example: with dimensions of 400 by 260, the book is 384 by 244, and left and top are
        // both 8.
        bookWidth = Math.min(420, this.f_96543_ - 16);
        bookHeight = Math.min(300, this.f_96544_ - 16);
        left = (this.f_96543_ - bookWidth) / 2;
        top = (this.f_96544_ - bookHeight) / 2;

        // The button row sits 27 pixels above the book's bottom edge; the three middle buttons are
        // 66 wide and placed around bookWidth / 2 with 3-pixel gaps.
        int y = top + bookHeight - 27;
        previous = m_142416_(new Button(left + 8, y, 28, 20, new TextComponent("<"), button -> turn(-1)));
        next = m_142416_(new Button(left + bookWidth - 36, y, 28, 20, new TextComponent(">"), button -> turn(1)));
        m_142416_(new Button(left + bookWidth / 2 - 102, y, 66, 20, new TextComponent("Contents"), button -> {
            contents = true;
            recipes = false;
            updateButtons();
        }));
        m_142416_(new Button(left + bookWidth / 2 - 33, y, 66, 20, new TextComponent("Recipes"), button -> {
            contents = true;
            recipes = true;
            updateButtons();
        }));
        m_142416_(new Button(left + bookWidth / 2 + 36, y, 66, 20, new TextComponent("Close"), button -> m_7379_()));
        // Runs after both arrow buttons exist, since updateButtons dereferences them.
        updateButtons();
    }

    private void loadPages() {
        // Any failure, such as a missing resource, malformed JSON, or a page without chapter,
        // title or text, lands in the catch block.
        try (var stream = f_96541_.m_91098_()
                .m_142591_(new ResourceLocation("enderbound", "enderbook/en_us.json"))
                .m_6679_();
             var reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            var json = JsonParser.parseReader(reader).getAsJsonObject();
            for (JsonElement element : json.getAsJsonArray("pages")) {
                var object = element.getAsJsonObject();
                var entry = new Page(
                        object.get("chapter").getAsString(),
                        object.get("title").getAsString(),
                        object.get("text").getAsString(),
                        optional(object, "recipe"),
                        optional(object, "image"),
                        object.has("entity")
                );
                // putIfAbsent keeps the first page of each chapter, so a chapter link always goes
                // to its earliest page even if its pages are not contiguous.
                chapters.putIfAbsent(entry.chapter, pages.size());
                // Pages in the "Special Items" chapter join the recipe index even without a recipe
                // id.
                if (!entry.recipe.isEmpty() || entry.chapter.equals("Special Items")) {
                    recipePages.put(entry.title, pages.size());
                }
                pages.add(entry);
            }
        } catch (Exception exception) {
            // Partly loaded entries are discarded so the book shows only the fallback page.
            pages.clear();
            chapters.clear();
            recipePages.clear();
            pages.add(new Page("Field Notes", "Enderbook",
                    "The handbook content could not be loaded. Check that the updated src/main/resources folder is installed.",
                    "", "", false));
            chapters.put("Field Notes", 0);
        }

        // Covers a valid file with an empty pages array, so pages.get(page) never sees an empty
        // list.
        if (pages.isEmpty()) {
            pages.add(new Page("Field Notes", "Enderbook", "No field notes are available.", "", "", false));
            chapters.put("Field Notes", 0);
        }
    }

    private static String optional(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    private void updateButtons() {
        // Both arrows are disabled on the index view. Example: with 5 pages on page 4, next is
        // disabled because 4 is not below 4.
        previous.f_93623_ = !contents && page > 0;
        next.f_93623_ = !contents && page < pages.size() - 1;
    }

    private void turn(int amount) {
        contents = false;
        // Clamping keeps turning past either end on the first or last page, and any turn leaves
        // the index view. Example: page 0 and amount -1 give max(0, min(4, -1)) = 0.
        page = Math.max(0, Math.min(pages.size() - 1, page + amount));
        updateButtons();
    }

    @Override
    public void m_96624_() {
        ticks++;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public boolean m_7933_(int key, int scan, int modifiers) {
        if (key == 263 || key == 266) { // Left arrow / Page up
            turn(-1);
            return true;
        }
        if (key == 262 || key == 267) { // Right arrow / Page down
            turn(1);
            return true;
        }
        return super.m_7933_(key, scan, modifiers);
    }

    @Override
    public boolean m_6375_(double x, double y, int button) {
        // This hit test must mirror the layout in renderContents: two columns of cells half - 4
        // wide and 17 tall, rows 18 apart starting 56 below top. Example: with bookWidth 420, half
        // is 196 and index 2 sits at left + 14, top + 74.
        if (contents && button == 0) {
            int index = 0;
            int half = (bookWidth - 28) / 2;
            for (var entry : (recipes ? recipePages : chapters).entrySet()) {
                int bx = left + 14 + (index % 2) * half;
                int by = top + 56 + (index / 2) * 18;
                if (x >= bx && x < bx + half - 4 && y >= by && y < by + 17) {
                    page = entry.getValue();
                    contents = false;
                    updateButtons();
                    return true;
                }
                index++;
            }
        }
        // Clicks that miss an entry, or that come while a page is shown, fall through to the
        // superclass handling.
        return super.m_6375_(x, y, button);
    }

    @Override
    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partial) {
        this.m_7333_(pose);
        // Cleared before drawing so only this frame's items get tooltips.
        hovered.clear();

        // The frame, the page and the header band are drawn as nested rectangles, with the frame
        // reaching 3 pixels past the book on each side.
        m_93172_(pose, left - 3, top - 3, left + bookWidth + 3, top + bookHeight + 3, 0xFF8051A0);
        m_93172_(pose, left, top, left + bookWidth, top + bookHeight, 0xFFF2E8D7);
        m_93172_(pose, left, top, left + bookWidth, top + 27, 0xFF2F173D);
        m_93208_(pose, this.f_96547_, "ENDERBOOK", left + bookWidth / 2, top + 9, 0xFFE9CCFF);

        if (contents) {
            renderContents(pose, mouseX, mouseY);
        } else {
            Page entry = pages.get(page);
            this.f_96547_.m_92883_(pose, entry.title, left + 16, top + 36, 0x512768);
            m_93172_(pose, left + 16, top + 47, left + bookWidth - 16, top + 48, 0xFFC6AAD6);

            int y = top + 52;
            // The side image is at most 128 pixels and shrinks with bookHeight: at 200 it is 100,
            // and at 100 or less it is zero or negative and the image is skipped.
            int imageSize = Math.min(128, bookHeight - 100);
            boolean hasSide = !entry.image.isEmpty() || entry.portrait;
            // The text column loses imageSize + 16 pixels when an image or portrait takes the
            // right side.
            int width = hasSide ? bookWidth - imageSize - 48 : bookWidth - 32;
            for (FormattedCharSequence line : this.f_96547_.m_92923_(new TextComponent(entry.text), width)) {
                this.f_96547_.m_92877_(pose, line, left + 16, y, 0x35263D);
                y += 10;
            }

            if (!entry.recipe.isEmpty()) {
                // The recipe block is anchored 126 pixels above the book's bottom edge.
                renderRecipe(pose, entry.recipe, top + bookHeight - 126);
            }

            if (!entry.image.isEmpty() && imageSize > 0) {
                RenderSystem.m_157427_(GameRenderer::m_172817_);
                RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
                // The image string is parsed as a ResourceLocation, and a 256 by 256 texture is
                // scaled to imageSize through the pose stack; the push and pop keep the transform
                // from affecting later drawing.
                RenderSystem.m_157456_(0, new ResourceLocation(entry.image));
                pose.m_85836_();
                pose.m_85837_(left + bookWidth - imageSize - 16, top + 56, 0.0D);
                // Example: imageSize 128 gives a scale of 0.5.
                pose.m_85841_(imageSize / 256.0F, imageSize / 256.0F, 1.0F);
                m_93133_(pose, 0, 0, 0.0F, 0.0F, 256, 256, 256, 256);
                pose.m_85849_();
            }

            // The portrait is only drawn while f_91073_ is set, since it is created from it.
            if (entry.portrait && f_96541_.f_91073_ != null) {
                if (portrait == null) {
                    portrait = EntityType.f_20566_.m_20615_(f_96541_.f_91073_);
                }
                if (portrait != null) {
                    int px = left + bookWidth - 16 - imageSize / 2;
                    int py = top + bookHeight - 52;
                    // The size is min(32, (bookHeight - 96) / 3); at bookHeight 300 that is 68,
                    // capped to 32. The last offsets are measured from the mouse position.
                    InventoryScreen.m_98850_(
                            px, py, Math.min(32, (bookHeight - 96) / 3),
                            px - mouseX, py - 70 - mouseY, portrait);
                }
            }

            // The page counter is 1-based.
            m_93208_(pose, this.f_96547_, (page + 1) + " / " + pages.size(),
                    left + bookWidth / 2, top + bookHeight - 40, 0x785487);
        }

        // Tooltips are drawn after the superclass pass so they appear over the widgets.
        super.m_6305_(pose, mouseX, mouseY, partial);
        for (Hover item : hovered) {
            // The 18-pixel square matches the slot size used in renderRecipe.
            if (mouseX >= item.x && mouseX < item.x + 18 && mouseY >= item.y && mouseY < item.y + 18) {
                this.m_6057_(pose, item.stack, mouseX, mouseY);
            }
        }
    }

    private void renderContents(PoseStack pose, int mouseX, int mouseY) {
        this.f_96547_.m_92883_(pose, recipes ? "All Items: Crafting & Obtaining" : "Choose a Chapter",
                left + 16, top + 36, 0x512768);
        int index = 0;
        int half = (bookWidth - 28) / 2;
        // Labels are trimmed to half - 12 pixels so they fit inside their cell.
        for (var entry : (recipes ? recipePages : chapters).entrySet()) {
            int x = left + 14 + (index % 2) * half;
            int y = top + 56 + (index / 2) * 18;
            boolean hover = mouseX >= x && mouseX < x + half - 4 && mouseY >= y && mouseY < y + 17;
            m_93172_(pose, x, y, x + half - 4, y + 17, hover ? 0xFFD8B8E3 : 0xFFDCC9AB);
            String label = this.f_96547_.m_92834_(entry.getKey(), half - 12);
            this.f_96547_.m_92883_(pose, label, x + 4, y + 4, 0x512768);
            index++;
        }
    }

    private void renderRecipe(PoseStack pose, String id, int y) {
        // With no f_91073_ or an unknown id, a message is shown instead of the grid.
        Recipe<?> recipe = f_96541_.f_91073_ == null ? null
                : f_96541_.f_91073_.m_7465_().m_44043_(new ResourceLocation(id)).orElse(null);
        if (recipe == null) {
            this.f_96547_.m_92883_(pose, "Recipe unavailable in this world.", left + 16, y + 14, 0x8A374A);
            return;
        }

        boolean shaped = recipe instanceof ShapedRecipe;
        int x = left + 16;
        var ingredients = recipe.m_7527_();
        // Shaped recipes use their own width and height; others fill three per row with the row
        // count rounded up, so 5 ingredients give (5 + 2) / 3 = 2 rows.
        int columns = shaped ? ((ShapedRecipe) recipe).m_44220_() : 3;
        int rows = shaped ? ((ShapedRecipe) recipe).m_44221_() : (ingredients.size() + 2) / 3;

        for (int slot = 0; slot < 9; slot++) {
            int col = slot % 3;
            int row = slot / 3;
            int sx = x + col * 20;
            int sy = y + row * 20;
            m_93172_(pose, sx, sy, sx + 18, sy + 18, 0xFF7E5896);
            m_93172_(pose, sx + 1, sy + 1, sx + 17, sy + 17, 0xFFE5D4EC);
            // Narrow shaped recipes are centred: width 1 shifts by (3 - 1) / 2 = 1, into the
            // middle column, while width 2 shifts by 0.
            int localColumn = col - (shaped ? (3 - columns) / 2 : 0);
            // Example: in a 2-wide shaped recipe, slot 4 (row 1, col 1) gives localColumn 1 and
            // ingredient index 1 * 2 + 1 = 3.
            int ingredientIndex = row * columns + localColumn;
            if (row < rows && localColumn >= 0 && localColumn < columns && ingredientIndex < ingredients.size()) {
                ItemStack[] options = ingredients.get(ingredientIndex).m_43908_();
                if (options.length > 0) {
                    // Ingredients with several options step to the next one every 20 ticks, using
                    // ticks / 20 modulo the option count.
                    drawItem(pose, options[(ticks / 20) % options.length], sx + 1, sy + 1);
                }
            }
        }

        this.f_96547_.m_92883_(pose, "->", x + 68, y + 25, 0x512768);
        m_93172_(pose, x + 100, y + 20, x + 120, y + 40, 0xFF7E5896);
        drawItem(pose, recipe.m_8043_(), x + 102, y + 22);

        // Counts ingredients by the name currently shown, so the list matches the cycling grid;
        // LinkedHashMap keeps first-seen order. Ingredients with no options are skipped.
        LinkedHashMap<String, Integer> amounts = new LinkedHashMap<>();
        for (var ingredient : ingredients) {
            ItemStack[] options = ingredient.m_43908_();
            if (options.length > 0) {
                String name = options[(ticks / 20) % options.length].m_41786_().getString();
                amounts.merge(name, 1, Integer::sum);
            }
        }
        int lineY = y + 3;
        for (var amount : amounts.entrySet()) {
            String name = amount.getValue() + " x " + amount.getKey();
            // The list starts at x + 140, which is left + 156, so bookWidth - 172 leaves a
            // 16-pixel right margin. Trimming reserves the width of "..." so the shortened name
            // still fits.
            int available = bookWidth - 172;
            if (this.f_96547_.m_92895_(name) > available) {
                name = this.f_96547_.m_92834_(name, available - this.f_96547_.m_92895_("...")) + "...";
            }
            this.f_96547_.m_92883_(pose, name, x + 140, lineY, 0x35263D);
            lineY += 10;
        }

        this.f_96547_.m_92883_(pose,
                shaped ? "Match the grid. Hover icons for names." : "Any order. Hover icons for names.",
                x, y + 66, 0x785487);
    }

    private void drawItem(PoseStack pose, ItemStack stack, int x, int y) {
        this.f_96542_.m_115203_(stack, x, y);
        this.f_96542_.m_115169_(this.f_96547_, stack, x, y);
        // Every drawn item is recorded, the result included, so each one gets a tooltip.
        hovered.add(new Hover(stack, x, y));
    }
}
