/*
 * Runs a Game's server and client side by side and checks what reaches the client and how it is
 * drawn. It covers companion state synced into the client's copy of an entity, render logs for
 * model, textures, colours, lids and pose, login rewards, and the handbook screen's paging, index
 * jumps, recipe grids and error pages. The helpers read the client world by entity id, age the
 * client copy into a given animation phase, and flatten renderer and screen output into text for
 * substring asserts.
 */
package com.lorveto.enderbound.client;

import static com.lorveto.enderbound.gameplay.CompanionEvents.data;
import static com.lorveto.enderbound.network.CompanionNetwork.sync;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.lorveto.enderbound.Game;
import com.lorveto.enderbound.network.CompanionNetwork;
import com.lorveto.enderbound.registry.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.*;
import java.util.*;

import org.junit.jupiter.api.Test;

import net.minecraft.client.model.EndermanModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.ForgeRegistries;

class ClientTest {
    /**
     * The client copy is found by the server entity's numeric id, so it exists only after the
     * entity has been tracked, for example after a tick.
     */
    static EnderMan copy(Game g, EnderMan e) { return (EnderMan) g.client.f_91073_.m_6815_(e.m_142049_()); }
    /** The client's draw of e, aged to that squint/tilt phase and blink. */
    static String draw(Game g, EnderMan e, int phase, boolean blink) {
        // The search starts from age 0 and counts up one tick at a time. Both conditions must hold
        // at the same age: the age plus id times 47, taken modulo 281, must equal phase, and the
        // age plus id times 7, taken modulo 140, must be 138 or more exactly when blink is true.
        // For id 0, phase 20 and no blink the loop stops at 20, since 20 mod 140 is below 138.
        EnderMan c = copy(g, e); int id = c.m_142049_(); c.f_19797_ = 0;
        while (Math.floorMod(c.f_19797_ + id * 47, 281) != phase || (c.f_19797_ + id * 7) % 140 >= 138 != blink) c.f_19797_++;
        var out = new MultiBufferSource.BufferSource();
        // The buffer source records each draw as a log line, and joining those lines gives the
        // text that has() searches.
        g.client.getRenderer(c).m_7392_(c, 0, 0, new PoseStack(), out, 100);
        return String.join("\n", out.log);
    }
    /**
     * The cast throws if the entity's renderer is not a CompanionRenderer.
     */
    static EndermanModel<EnderMan> model(Game g, EnderMan e) { return ((CompanionRenderer) g.client.getRenderer(e)).m_7200_(); }
    static String shown(Game g) { return String.join("\n", g.client.render(0, 0)); }
    /**
     * Each part is asserted on its own, with the part as the message, so a failure names the
     * missing fragment.
     */
    static void has(String drawn, String... parts) { for (String p : parts) assertTrue(drawn.contains(p), p); }

    @Test void stateReachesTheClientOnTrackingEveryTenTicksAndOnChange() {
        Game g = new Game();
        EnderMan e = g.companion(2, 0, 0), wild = g.wild(-2, 0);
        data(e).m_128359_("Personality", "LOYAL");
        g.tick(1);
        // The copy is read after one tick. It must carry Owner but not VoidEnergy or NeedsName, so
        // those keys stay off the client.
        CompoundTag tag = data(copy(g, e));
        assertEquals(g.player.m_142081_(), tag.m_128342_("Owner"));
        assertFalse(tag.m_128441_("VoidEnergy") || tag.m_128441_("NeedsName"));
        assertTrue(data(copy(g, wild)).m_128441_("RareAlbino"));
        var sent = CompanionNetwork.CHANNEL.toClient;
        int before = sent.size();
        // After the first tick, nine more must produce exactly one State message, for the
        // companion only; the wild one gets none.
        g.tick(9);
        assertEquals(List.of(e.m_142049_()), sent.subList(before, sent.size()).stream().map(m -> ((CompanionNetwork.State) m).entityId()).toList());
        g.player.attack(e);
        // A left click by the owner sets PetUntil to the game time plus 16, and the client copy
        // holds that value straight away, without waiting for the periodic send.
        assertEquals(g.level.m_46467_() + 16, data(copy(g, e)).m_128454_("PetUntil"));
        data(e).m_128365_("GiftStack", tag);
        // Owner is removed from GiftStack inside the built packet, yet the local tag keeps Owner,
        // so the tag inside the packet is not the one the test holds.
        CompanionNetwork.state(e).tag().m_128469_("GiftStack").m_128473_("Owner");
        assertTrue(tag.m_128441_("Owner"));
        // An unknown entity id, and then a missing client level, must both be handled without
        // throwing.
        ClientMessages.state(new CompanionNetwork.State(-1, tag));
        g.client.f_91073_ = null;
        ClientMessages.state(CompanionNetwork.state(e));
    }

    @Test void bondedOnesGetTheCompanionModelColoursAndArmor() {
        Game g = new Game();
        EnderMan e = g.companion(2, 0, 600), wild = g.wild(-2, 0);
        data(wild).m_128379_("RareAlbino", true);
        g.tick(1);
        // The wild albino draws with the albino texture and a red-tinted mask, but keeps the
        // vanilla model.
        has(draw(g, wild, 0, false), "albino_enderman.png) head", "mask.png) head cube 8.0x8.0x8.0 rgba(1.00,0.16,0.16");
        assertFalse(model(g, wild) instanceof CompanionModel);
        // Phase 100 without a blink is a pose where no lids are drawn, so any "lids" in later
        // draws comes from the state under test.
        String plain = draw(g, e, 100, false);
        assertInstanceOf(CompanionModel.class, model(g, e));
        has(plain, "(minecraft:textures/entity/enderman/enderman.png) head", "eyes(minecraft:textures/entity/enderman/enderman_eyes.png) head");
        assertFalse(plain.contains("mask") || plain.contains("armor") || plain.contains("lids"));
        data(e).m_128379_("RareGreen", true);
        sync(e);
        // The green flag reaches the renderer only after sync, which shows the green mask tint.
        has(draw(g, e, 100, false), "mask.png) head cube 8.0x8.0x8.0 rgba(0.33,1.00,0.27");
        data(e).m_128379_("RareGreen", false);
        g.click(g.player, e, new ItemStack(ModItems.ENDER_ARMOR.get()));
        g.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.RED_DYE));
        // The crystal is used on the main hand while red dye sits in the off hand. The mask and
        // jewel come out red and the armor bands white.
        g.click(g.player, e, new ItemStack(ModItems.COSMETIC_CRYSTAL.get()));
        has(draw(g, e, 100, false), "mask.png) head cube 8.0x8.0x8.0 rgba(1.00,0.00,0.00", "jewel cube 3.6x3.6x0.45 rgba(1.00,0.00,0.00", "left_band cube 2.54x1.55x2.54 rgba(1.00,1.00,1.00", "right_band cube 2.54x1.55x2.54 rgba(1.00,1.00,1.00");
    }

    @Test void lidsHeadAndHandFollowPetSquintBlinkGiftAndFight() {
        Game g = new Game();
        EnderMan e = g.companion(2, 0, 0);
        g.tick(1);
        String lids = "enderman.png) lids cube";
        CompoundTag tag = data(e);
        assertFalse(draw(g, e, 100, false).contains(lids));
        EndermanModel<EnderMan> m = model(g, e);
        // With no squint the head has zero x and z rotation.
        assertEquals(0, m.f_102808_.f_104203_ + m.f_102808_.f_104205_);
        has(draw(g, e, 20, false), lids);
        // Phase 20 shows lids and tilts both head parts 0.19 on z.
        assertEquals(.19F, m.f_102808_.f_104205_);
        assertEquals(.19F, m.f_102809_.f_104205_);
        has(draw(g, e, 100, true), lids);
        g.client.f_91074_.m_6034_(20, 0, 0);
        // With the client player moved 20 blocks away the same phase shows no squint and no tilt.
        assertFalse(draw(g, e, 20, false).contains(lids));
        assertEquals(0, m.f_102808_.f_104205_);
        g.client.f_91074_.m_6034_(.5, 0, .5);
        g.player.attack(e);
        has(draw(g, e, 100, false), lids);
        // Petting shows lids and pitches the head 0.23.
        assertEquals(.23F, m.f_102808_.f_104203_);
        tag.m_128365_("GiftStack", new ItemStack(Items.f_42410_).m_41739_(new CompoundTag()));
        sync(e);
        has(draw(g, e, 100, false), "apple THIRD_PERSON_RIGHT_HAND right");
        // A gift stack is drawn in the right hand, and that arm is raised to -0.5.
        assertEquals(-.5F, m.f_102811_.f_104203_);
        tag.m_128473_("GiftStack");
        tag.m_128365_("BuildEscrow", NbtUtils.m_129202_(Blocks.STONE.m_49966_()));
        sync(e);
        has(draw(g, e, 100, false), "stone THIRD_PERSON_RIGHT_HAND right");
        tag.m_128356_("AttackUntil", g.level.m_46467_() + 12);
        sync(e);
        // While AttackUntil is in the future, nothing is held and the head drops to y -18 with all
        // three rotations zero. After e.m_6710_(g.player) and a client tick, the same pose must
        // appear with AttackUntil removed.
        assertFalse(draw(g, e, 20, false).contains("held"));
        assertEquals(-18, m.f_102808_.y);
        assertEquals(0, m.f_102811_.f_104203_ + m.f_102808_.f_104203_ + m.f_102808_.f_104205_);
        tag.m_128473_("AttackUntil");
        sync(e);
        e.m_6710_(g.player);
        g.client.tick();
        assertFalse(draw(g, e, 100, false).contains("held"));
        assertEquals(-18, m.f_102808_.y);
    }

    @Test void firstLoginGivesTheBookOnceEveryLoginTheRecipes() {
        Game g = new Game();
        var inv = g.player.m_150109_();
        Runnable login = () -> MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(g.player));
        // The Game constructor's login already gave the book to slot 0 and set the persisted flag.
        assertTrue(inv.m_8020_(0).m_150930_(ModItems.ENDERBOOK.get()));
        assertTrue(g.player.getPersistentData().m_128469_("PlayerPersisted").m_128471_("EnderbookGivenV3"));
        inv.m_6836_(0, ItemStack.EMPTY);
        g.player.knownRecipes.clear();
        // With the flag set, a new login does not give the book again but restores all 10 recipes.
        login.run();
        assertTrue(inv.items.stream().allMatch(ItemStack::m_41619_));
        assertEquals(10, g.player.knownRecipes.size());
        g.player.getPersistentData().m_128473_("PlayerPersisted");
        for (int i = 0; i < 36; i++) inv.m_6836_(i, new ItemStack(Items.f_42410_, 64));
        // With the flag cleared and every slot full, the book is dropped into the world as an item
        // entity.
        login.run();
        assertTrue(g.level.getAllEntities().stream().anyMatch(x -> x instanceof ItemEntity item && item.m_32055_().m_150930_(ModItems.ENDERBOOK.get())));
    }

    @Test void theBookOpensOnTheClientAndTurnsWithinBounds() {
        Game g = new Game();
        // Using the item on the server side opens nothing; only the client's use opens the screen.
        assertEquals(InteractionResult.CONSUME, g.player.useItem(InteractionHand.MAIN_HAND));
        assertNull(g.client.screen);
        g.client.f_91074_.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ENDERBOOK.get()));
        assertEquals(InteractionResult.SUCCESS, g.client.f_91074_.useItem(InteractionHand.MAIN_HAND));
        var b = g.client.screen;
        // Page 1 of 25, with the previous button inactive.
        has(shown(g), "\"Taming\" at 126,66", "within 6\" at 126,82", "\"it.\" at 126,162", "\"1 / 25\"", "[<] at 118,303 size 28x20 inactive");
        b.m_7933_(263, 0, 0);
        b.m_7933_(267, 0, 0);
        b.m_7933_(262, 0, 0);
        has(shown(g), "\"3 / 25\"");
        b.m_7933_(266, 0, 0);
        b.m_6375_(500, 305, 0);
        b.m_6375_(500, 305, 0);
        b.m_6375_(120, 305, 0);
        // The key press and the three clicks leave the page at 3, where the three key presses had
        // put it.
        has(shown(g), "\"3 / 25\"");
        for (int i = 0; i < 30; i++) b.m_7933_(262, 0, 0);
        // Thirty forward presses stop at the last page, where the next button is inactive.
        has(shown(g), "\"25 / 25\"", "[>] at 494,303 size 28x20 inactive");
        b.m_6375_(360, 305, 0);
        // A click at 360,305 closes the screen.
        assertNull(g.client.screen);
    }

    @Test void indexesJumpAndRecipesDrawTheirGrid() {
        Game g = new Game();
        ClientMessages.book();
        var b = g.client.screen;
        b.m_6375_(220, 305, 0);
        has(shown(g), "\"Commands\" at 324,90", "\"Sanctuary\" at 324,108", "\"Special Items\" at 128,126", "[>] at 494,303 size 28x20 inactive");
        // Clicking the Sanctuary entry on the index jumps to page 12.
        b.m_6375_(330, 110, 0);
        has(shown(g), "\"12 / 25\"");
        b.m_6375_(290, 305, 0);
        String recipes = shown(g);
        // Splitting on the colour marker counts 12 coloured entries on the recipe listing.
        assertEquals(12, recipes.split("#FFDCC9AB").length - 1);
        has(recipes, "All Items:", "\"Soulbound Crystal\" at 324,180");
        b.m_6375_(130, 88, 0);
        has(shown(g), "\"14 / 25\"", "minecraft:ender_pearl at 147,205", "minecraft:stick at 147,245", "enderbound:ender_staff at 228,226", "\"1 x Ender Pearl\"", "\"2 x Stick\"", "\"Match the grid.");
        b.m_7933_(262, 0, 0);
        has(shown(g), "minecraft:book at 127,205", "minecraft:ender_pearl at 147,205", "\"Any order.");
        b.m_7933_(262, 0, 0);
        has(shown(g), "minecraft:iron_ingot at 127,225");
        b.m_6375_(290, 305, 0);
        b.m_6375_(330, 160, 0);
        has(shown(g), "minecraft:blaze_powder at 147,245", "\"2 x Ghast Tear\"");
        // Without a client level the recipe page shows its unavailable notice instead of a grid.
        g.client.f_91073_ = null;
        has(shown(g), "\"Recipe unavailable in this world.\" at 126,218");
    }

    @Test void aBrokenOrEmptyHandbookShowsOneNotice() {
        Game g = new Game();
        var packs = g.client.resources;
        // The resource lookup is replaced so every id yields this JSON. Its second page lacks all
        // fields, and the whole book becomes a single notice page, so even the valid first page's
        // title "B" is not shown.
        g.client.resources = id -> () -> new ByteArrayInputStream("{\"pages\":[{\"chapter\":\"A\",\"title\":\"B\",\"text\":\"C\"},{}]}".getBytes());
        ClientMessages.book();
        String broken = shown(g);
        g.client.resources = id -> () -> new ByteArrayInputStream("{\"pages\":[]}".getBytes());
        ClientMessages.book();
        String empty = shown(g);
        // The real resource lookup is put back before any assertion can throw.
        g.client.resources = packs;
        has(broken, "could not be loaded", "\"1 / 1\"");
        assertFalse(broken.contains("\"B\""));
        has(empty, "\"No field notes are available.\"", "\"1 / 1\"");
    }

    @Test void handbookRecipesAndTexturesAreThere() throws Exception {
        Game g = new Game();
        Set<ResourceLocation> named = new HashSet<>();
        JsonParser.parseReader(new InputStreamReader(g.client.m_91098_().m_142591_(new ResourceLocation("enderbound", "enderbook/en_us.json")).m_6679_())).getAsJsonObject().getAsJsonArray("pages")
            .forEach(p -> { if (p.getAsJsonObject().has("recipe")) named.add(new ResourceLocation(p.getAsJsonObject().get("recipe").getAsString())); });
        // The handbook names exactly 10 distinct recipes, the same set a login grants.
        assertEquals(10, named.size());
        assertEquals(g.player.knownRecipes, named);
        for (ResourceLocation id : named) {
            var recipe = g.server.getRecipeManager().m_44043_(id).orElseThrow();
            assertEquals(id, ForgeRegistries.ITEMS.getKey(recipe.m_8043_().m_41720_()));
            // Each recipe's result item must share the recipe's id, and every item accepted by any
            // ingredient must be in the minecraft namespace.
            for (var i : recipe.m_7527_()) for (var s : i.m_43908_()) assertEquals("minecraft", ForgeRegistries.ITEMS.getKey(s.m_41720_()).m_135827_());
        }
        // Each texture must open as a resource, and its first byte must be 0x89.
        for (String t : List.of("albino_enderman", "vanilla_eyes_mask", "ender_armor_simple"))
            assertEquals(0x89, g.client.m_91098_().m_142591_(new ResourceLocation("enderbound", "textures/entity/" + t + ".png")).m_6679_().read());
    }
}
