/*
 * Covers travel and world content: whistle recall, companions following the owner across
 * dimensions, sanctuary healing and the revive ritual, placed crystal blocks, crystal world
 * generation, nether chest loot and the enderbound admin commands. Each test builds its own Game
 * and asserts on blocks, registry contents, tags and the newest message. The static helpers
 * sanctuary, crystals and features build the structures or read the registries that several tests
 * share.
 */
package com.lorveto.enderbound.gameplay;

import static com.lorveto.enderbound.Game.last;
import static com.lorveto.enderbound.gameplay.CompanionEvents.data;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.lorveto.enderbound.Game;
import com.lorveto.enderbound.client.CompanionNameScreen;
import com.lorveto.enderbound.network.CompanionNetwork;
import com.lorveto.enderbound.registry.ModBlocks;
import com.lorveto.enderbound.registry.ModItems;
import com.lorveto.enderbound.worldgen.CrystalGeneration;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;

class TravelAndWorldTest {
    /**
     * Places the core with f_50080_ beneath it and f_50723_ on its four horizontal sides. The
     * revive ritual is refused until this layout exists.
     */
    static void sanctuary(Level level, BlockPos core) {
        level.m_7731_(core, ModBlocks.SANCTUARY_CORE.get().m_49966_(), 3); level.m_7731_(core.m_7495_(), Blocks.f_50080_.m_49966_(), 3);
        for (BlockPos side : List.of(core.m_142127_(), core.m_142128_(), core.m_142126_(), core.m_142125_())) level.m_7731_(side, Blocks.f_50723_.m_49966_(), 3);
    }

    @Test void whistleRecallsTheSelectedCompanion() {
        Game g = new Game(); var p = g.player; Runnable whistle = () -> p.useItem(MAIN_HAND);
        p.setItemInHand(MAIN_HAND, new ItemStack(ModItems.ENDER_WHISTLE.get()));
        // Without a selected companion the whistle only reports that.
        whistle.run(); assertEquals("Seleziona prima un compagno con lo staff.", last(p));
        EnderMan c = g.companion(12.5, 12.5, 0); var tag = data(c); tag.m_128405_("Mode", 1);
        // With the owner in the nether and the companion in the overworld, the recall is refused.
        g.tick(20); p.m_8999_(g.server.m_129880_(Level.NETHER), .5, 0, .5, 0, 0); whistle.run(); assertEquals("Compagno non disponibile in questa dimensione.", last(p));
        p.m_8999_(g.level, .5, 0, .5, 0, 0); whistle.run(); assertEquals("Recall sent...", last(p));
        // The recall adds a chunk ticket for the companion's chunk, keyed by its UUID.
        var ticket = g.level.m_7726_().tickets.get(0); assertEquals(List.of(new ChunkPos(c.m_142538_()), c.m_142081_()), List.of(ticket.pos(), ticket.key()));
        g.tick(1);
        // The companion arrives on the next tick, and the Stay mode is reset to 0.
        assertEquals("Your companion has returned.", last(p)); assertEquals(0, tag.m_128451_("Mode"));
        // CompanionIndex records the new block position.
        assertTrue(c.m_20280_(p) < 19); assertEquals(c.m_142538_(), CompanionIndex.get(g.server).entries.get(c.m_142081_()).position());
        // A whistle 98 ticks after the recall sends no message at all, so the cooldown rejection
        // is silent.
        int seen = p.messages.size(); g.tick(98); whistle.run(); assertEquals(seen, p.messages.size());
        g.tick(1); tag.m_128405_("TeleportMode", 2); whistle.run(); g.tick(1);
        // With TeleportMode 2 the recall is refused after the next tick.
        assertEquals("Teleport Mode disattivato: nessun richiamo.", last(p));
        g.tick(100); tag.m_128405_("TeleportMode", 0); p.m_6034_(100.5, 0, 100.5); whistle.run(); g.tick(1);
        // With the owner moved to (100.5, 0, 100.5), no spot near them qualifies.
        assertEquals("Serve spazio asciutto alto tre blocchi vicino a te.", last(p));
        c.m_146870_(); g.tick(100); whistle.run(); g.tick(80); assertEquals("Recall sent...", last(p));
        // After the companion is removed, the owner sees "Recall sent..." for 80 ticks and the
        // failure on the 81st.
        g.tick(1); assertEquals("Recall failed: companion not found.", last(p));
    }

    @Test void companionsFollowTheOwnerIntoAnotherDimension() {
        Game g = new Game(); ServerLevel nether = g.server.m_129880_(Level.NETHER); Game.floor(nether, 8);
        EnderMan follow = g.companion(3.5, .5, 0), ability = g.companion(.5, 3.5, 0), stay = g.companion(-3.5, .5, 0), manual = g.companion(.5, -3.5, 0);
        // Three companions get NextDimensionRecall set to Long.MAX_VALUE. ability does not, and it
        // reaches the nether after one tick.
        for (EnderMan e : List.of(follow, stay, manual)) data(e).m_128356_("NextDimensionRecall", Long.MAX_VALUE);
        data(stay).m_128405_("Mode", 1); data(manual).m_128405_("TeleportMode", 1);
        g.tick(20); g.player.m_8999_(nether, 5.5, 0, 5.5, 0, 0);
        g.tick(1); assertTrue(nether.m_8791_(ability.m_142081_()).m_20280_(g.player) <= 32);
        g.tick(28); assertFalse(follow.isRemoved());
        // follow leaves the overworld between the 28th and 29th tick after the owner changes
        // dimension. Stay (Mode 1) and manual teleport stay behind.
        g.tick(1); assertTrue(follow.isRemoved()); assertFalse(stay.isRemoved()); assertFalse(manual.isRemoved());
        EnderMan landed = (EnderMan) nether.m_8791_(follow.m_142081_());
        // The landing spot is at the centre of a block, within the range that m_20280_ checks, 4
        // to 32.
        double d2 = landed.m_20280_(g.player); assertTrue(d2 >= 4 && d2 <= 32); assertEquals(List.of(.5, .5), List.of(landed.m_20185_() % 1, landed.m_20189_() % 1));
        assertEquals("minecraft:the_nether", CompanionIndex.get(g.server).entries.get(landed.m_142081_()).dimension());
        assertTrue(landed.f_21345_.m_148105_().stream().anyMatch(w -> w.m_26015_() instanceof CompanionGoal));
        // Once the owner moves on to the End, the companion that landed in the nether stays there
        // for at least 40 ticks.
        g.player.m_8999_(g.server.m_129880_(Level.END), .5, 0, .5, 0, 0); g.tick(40); assertFalse(landed.isRemoved());
    }

    @Test void sanctuaryHealsCompanionsNearItEveryHundredTicks() {
        Game g = new Game(); sanctuary(g.level, new BlockPos(2, 0, 5));
        EnderMan near = g.companion(2.5, .5, 0), full = g.companion(-1.5, 1.5, 0), far = g.companion(2.5, -.5, 0);
        // All three are put in Stay at 30 health. full starts at 95 energy and the others at 50.
        for (EnderMan e : List.of(near, full, far)) { data(e).m_128405_("Mode", 1); data(e).m_128350_("VoidEnergy", e == full ? 95 : 50); e.m_21153_(30); }
        g.tick(100);
        // Over 100 ticks, near (4.5 blocks from the core on z) gains 1 health and 15 energy, and
        // full reaches 100. far, at 5.5 blocks, keeps 30 health and gains only 5.
        assertEquals(List.of(31F, 65F, 100F, 30F, 55F), List.of(near.m_21223_(), data(near).m_128457_("VoidEnergy"), data(full).m_128457_("VoidEnergy"), far.m_21223_(), data(far).m_128457_("VoidEnergy")));
    }

    @Test void reviveRitualBringsTheCompanionBackAtTheSanctuary() {
        Game g = new Game(); var p = g.player; var bob = g.server.addPlayer("Bob"); BlockPos core = new BlockPos(4, 0, 4);
        Supplier<String> use = () -> { p.useItemOn(core, Direction.UP, MAIN_HAND); return last(p); };
        EnderMan c = g.companion(2.5, .5, 60); c.m_6593_(new TextComponent("Nyx"));
        g.click(p, c, new ItemStack(ModItems.ENDER_ARMOR.get())); assertEquals(8, c.getAttributeValue(Attributes.f_22284_));
        // The kill drops a soulbound crystal item, which the next line finds among the level's
        // entities.
        c.hurt(DamageSource.explosion(null), 1000);
        ItemStack crystal = g.level.getAllEntities().stream().map(e -> e instanceof ItemEntity i ? i.m_32055_() : ItemStack.EMPTY).filter(i -> i.m_150930_(ModItems.SOULBOUND_CRYSTAL.get())).findFirst().get();
        // A non-owner using a copy of the crystal on the core gets no message at all.
        bob.setItemInHand(MAIN_HAND, crystal.m_41777_()); bob.useItemOn(core, Direction.UP, MAIN_HAND); assertTrue(bob.messages.isEmpty());
        p.setItemInHand(MAIN_HAND, crystal);
        assertEquals("Serve un Sanctuary Core su ossidiana, con crying obsidian ai quattro lati.", use.get());
        ItemStack star = new ItemStack(Items.f_42686_), tears = new ItemStack(Items.f_42586_, 3); p.m_150109_().m_6836_(1, star); p.m_150109_().m_6836_(2, tears);
        // Three tears are one short of the 4 the ritual needs.
        sanctuary(g.level, core); assertEquals("Rituale: 1 Nether Star e 4 Ghast Tear nel tuo inventario.", use.get());
        tears.m_41764_(4); g.level.m_7731_(core.m_6630_(2), Blocks.STONE.m_49966_(), 3);
        assertEquals("Libera tre blocchi di spazio sopra il santuario.", use.get());
        // The failed attempts consumed nothing.
        assertEquals(List.of(1, 1, 4), List.of(crystal.m_41613_(), star.m_41613_(), tears.m_41613_()));
        g.level.m_7731_(core.m_6630_(2), Blocks.AIR.m_49966_(), 3); int before = g.level.getAllEntities().size();
        // Taking entity index before picks out the revived companion, because it is appended to
        // the entity list.
        assertEquals("Nyx has returned, with their name and progression.", use.get());
        EnderMan back = (EnderMan) g.level.getAllEntities().get(before); var tag = data(back);
        assertEquals("Nyx[4.5, 1.0, 4.5]", back.toString());
        assertEquals(p.m_142081_(), tag.m_128342_("Owner")); assertEquals(60, tag.m_128451_("BondPoints"));
        // The companion returns with 40 of 40 health and 0 armor, so the armor bonus from before
        // death is not carried over.
        assertEquals(List.of(40F, 40F, 0.0), List.of(back.m_21223_(), back.m_21233_(), back.getAttributeValue(Attributes.f_22284_)));
        assertTrue(crystal.m_41619_() && star.m_41619_() && tears.m_41619_());
        // The revived companion becomes the selected one and gets a CompanionIndex entry.
        assertEquals(back.m_142081_(), p.getPersistentData().m_128342_("EnderboundSelected")); assertNotNull(CompanionIndex.get(g.server).entries.get(back.m_142081_()));
    }

    @Test void crystalBlocksStandOnFullFacesAndBreakWithoutThem() {
        Game g = new Game(); var p = g.player; BlockPos floor = new BlockPos(3, -1, 0), pos = floor.m_7494_();
        p.setItemInHand(MAIN_HAND, new ItemStack(ModItems.COSMETIC_CRYSTAL.get(), 4));
        p.useItemOn(floor, Direction.UP, MAIN_HAND); var state = g.level.m_8055_(pos); Block crystal = state.m_60734_();
        assertSame(ModBlocks.COSMETIC_CRYSTAL.get(), crystal);
        // Using the crystal on a placed crystal block returns FAIL.
        assertEquals(InteractionResult.FAIL, p.useItemOn(pos, Direction.UP, MAIN_HAND));
        // The shape is inset 2/16 on x and z and spans the full height.
        var box = crystal.m_5940_(state, g.level, pos, null).bounds; assertEquals(List.of(.125, 0.0, .125, .875, 1.0, .875), List.of(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ));
        // Twelve display ticks with seed 3 must emit at least one dust particle of this colour.
        Random random = new Random(3); for (int i = 0; i < 12; i++) crystal.m_7100_(state, g.level, pos, random);
        assertTrue(g.level.effects.stream().anyMatch(e -> e.startsWith("particle dust (1.00, 0.50, 0.90)")));
        g.level.m_7731_(floor, Blocks.DIRT.m_49966_(), 3); assertSame(crystal, g.level.m_8055_(pos).m_60734_());
        // Removing the floor breaks the crystal, which drops as one item.
        g.level.m_7731_(floor, Blocks.AIR.m_49966_(), 3); assertTrue(g.level.m_8055_(pos).m_60795_());
        assertTrue(g.level.getAllEntities().toString().contains("Item 1 enderbound:cosmetic_crystal"));
        ItemStack soul = new ItemStack(ModItems.COSMETIC_CRYSTAL.get()); soul.m_41784_().m_128365_("CompanionSoul", new CompoundTag());
        // A crystal carrying a CompanionSoul tag returns PASS instead of placing a block.
        p.setItemInHand(MAIN_HAND, soul); assertEquals(InteractionResult.PASS, p.useItemOn(new BlockPos(5, -1, 0), Direction.UP, MAIN_HAND));
    }

    static int crystals(ServerLevel level, int y, Block floor) {
        // Fills a 19 by 19 square at height y with the floor block, using flag 2.
        for (int x = -9; x <= 9; x++) for (int z = -9; z <= 9; z++) level.m_7731_(new BlockPos(x, y, z), floor.m_49966_(), 2);
        // Placement must report success only when y is at least 5 and the floor is f_50259_.
        assertEquals(y >= 5 && floor == Blocks.f_50259_, CrystalGeneration.SOUL_END.get().feature().value().place(level, new Random(1), new BlockPos(0, y + 1, 0)));
        int n = 0;
        // Scans from y-13 to y+14. Every block that is neither air nor floor must be a soulbound
        // crystal, and it must sit exactly at y+1.
        for (int x = -9; x <= 9; x++) for (int z = -9; z <= 9; z++) for (int h = y - 13; h <= y + 14; h++) {
            Block b = level.m_8055_(new BlockPos(x, h, z)).m_60734_();
            if (b != Blocks.AIR && b != floor) { assertSame(ModBlocks.SOULBOUND_CRYSTAL.get(), b); assertEquals(y + 1, h); n++; }
        }
        return n;
    }

    static List<?> features(Game g, String biome) {
        // Requires the biome to have exactly one decoration step filled, then returns its
        // underground features in order.
        var features = g.server.biomes.get(new ResourceLocation(biome)).features; assertEquals(1, features.size());
        return features.get(GenerationStep.Decoration.UNDERGROUND_DECORATION).stream().map(h -> h.value()).toList();
    }

    @Test void crystalsGenerateUndergroundInEndAndNetherBiomes() {
        Game g = new Game();
        // Each end or nether biome gets the soul, bond and cosmetic features in that order. forest
        // gets none.
        assertEquals(List.of(CrystalGeneration.SOUL_END.get(), CrystalGeneration.BOND_END.get(), CrystalGeneration.COSMETIC_END.get()), features(g, "end_highlands"));
        assertEquals(List.of(CrystalGeneration.SOUL_NETHER.get(), CrystalGeneration.BOND_NETHER.get(), CrystalGeneration.COSMETIC_NETHER.get()), features(g, "soul_sand_valley"));
        assertTrue(g.server.biomes.get(new ResourceLocation("forest")).features.isEmpty());
        assertTrue(crystals(g.server.m_129880_(Level.END), 40, Blocks.f_50259_) >= 2);
        // The nether run at y 4 places nothing, because it is below 5.
        assertEquals(0, crystals(g.server.m_129880_(Level.NETHER), 4, Blocks.f_50259_));
        assertEquals(0, crystals(g.level, 40, Blocks.STONE));
    }

    @Test void netherChestsGetTheCrystalBonusPool() {
        Game g = new Game();
        Map.of("bastion_bridge", 52, "bastion_other", 52, "bastion_hoglin_stable", 52, "bastion_treasure", 24, "nether_bridge", 45, "ruined_portal", 75).forEach((chest, empty) -> {
            LootPool pool = g.server.lootTables.get(new ResourceLocation("chests/" + chest)).getPool("enderbound_nether_crystal_bonus");
            assertEquals(1, ((ConstantValue) pool.rolls).value);
            // Weights are the chest's empty air entry, then 1 soulbound, 2 bond and 1 cosmetic.
            // For bastion_treasure, that gives a crystal in 4 of 28 rolls.
            assertEquals("[" + empty + "x0 minecraft:air, 1x1 enderbound:soulbound_crystal, 2x1 enderbound:ender_bond_crystal, 1x1 enderbound:cosmetic_crystal]", pool.entries.stream().map(e -> e.weight + "x" + e.createItem()).toList().toString());
        });
        assertTrue(g.server.lootTables.get(new ResourceLocation("chests/simple_dungeon")).pools.isEmpty());
        LootTable other = new LootTable(); MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(new ResourceLocation("othermod", "chests/bastion_treasure"), other));
        // A table with the same path in another namespace gets no pool.
        assertTrue(other.pools.isEmpty());
    }

    @Test void adminCommandsSummonAndTame() {
        Game g = new Game(); var p = g.player; var bob = g.server.addPlayer("Bob"); bob.permissionLevel = 2;
        // The only Enderman is more than 8 blocks away, so tame finds nothing.
        g.wild(11.5, .5); g.command(p, "enderbound tame"); assertEquals("No Enderman found within 8 blocks.", last(p));
        p.m_6034_(2.5, 0, 3.5); g.command(p, "enderbound summon green"); assertEquals("Summoned green Enderman.", last(p));
        EnderMan green = (EnderMan) g.level.getAllEntities().get(3); var tag = data(green);
        assertEquals("Enderman[2.5, 0.0, 3.5]", green.toString()); assertTrue(green.isPersistenceRequired());
        // A green summon is persistent, with RareGreen set, RareAlbino unset, and 60 health.
        assertTrue(tag.m_128471_("RareGreen") && !tag.m_128471_("RareAlbino")); assertEquals(60, green.m_21223_());
        var sent = CompanionNetwork.CHANNEL.toClient; int n = sent.size(); p.m_6034_(6.5, 0, 3.5);
        g.command(p, "enderbound tame"); assertEquals("Tamed Enderman (Bond 1). Right-click with an empty hand to name it.", last(p));
        // Taming sets the owner and 8 OfferedPearls, and selects the Enderman.
        assertEquals(p.m_142081_(), tag.m_128342_("Owner")); assertEquals(8, tag.m_128451_("OfferedPearls")); assertEquals(green.m_142081_(), p.getPersistentData().m_128342_("EnderboundSelected"));
        // Checks only the messages sent after n for a State packet.
        assertTrue(sent.subList(n, sent.size()).stream().anyMatch(m -> m instanceof CompanionNetwork.State));
        // The naming screen opens one tick later.
        g.tick(1); assertInstanceOf(CompanionNameScreen.class, g.client.screen);
        g.command(p, "enderbound tame " + green.m_142081_()); assertEquals("This Enderman is already your companion.", last(p));
        g.command(bob, "enderbound tame " + green.m_142081_()); assertEquals("This Enderman already belongs to another player.", last(bob));
        g.command(p, "enderbound tame Bob"); assertEquals("Target must be an Enderman.", last(p));
        g.server.getCommands().performCommand(g.server.createCommandSourceStack(), "enderbound tame");
        // Run from the server source, tame refuses because a player is needed.
        assertTrue(g.server.log.contains("A player is required to run this command here"));
        g.command(p, "enderbound summon normal"); assertEquals(40, ((EnderMan) g.level.getAllEntities().get(g.level.getAllEntities().size() - 1)).m_21223_());
        // At permission level 1 the enderbound command is not available.
        p.permissionLevel = 1; g.command(p, "enderbound summon normal"); assertEquals("Unknown command", last(p));
    }
}
