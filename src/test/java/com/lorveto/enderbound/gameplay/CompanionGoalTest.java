/*
 * Drives one EnderMan companion through the Game harness tick by tick and checks its behaviour
 * modes: follow, stay, guard, patrol, collect, rescue, combat help, build and gifts. Each test
 * spawns the companion, writes settings straight into the data tag that CompanionEvents.data
 * returns, advances the world with g.tick, and then asserts on positions, health, tag keys and the
 * owner's last message. The helpers all read the shared fields e and t, so companion must run
 * before any of them.
 */
package com.lorveto.enderbound.gameplay;

import static com.lorveto.enderbound.Game.last;
import static org.junit.jupiter.api.Assertions.*;

import com.lorveto.enderbound.Game;
import java.util.HashSet;
import org.junit.jupiter.api.Test;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;

class CompanionGoalTest {
    final Game g = new Game();
    /**
     * Both fields are filled by companion. Tests write to t between ticks, and the companion logic
     * picks up those writes on the following tick.
     */
    EnderMan e; CompoundTag t;

    /**
     * Spawns at (x, .5) with the given bond points and sets LOYAL as the baseline personality
     * before Mode, so a test can later switch personality with be without losing the mode.
     */
    void companion(double x, int points, int mode) { e = g.companion(x, .5, points); t = CompanionEvents.data(e); be("LOYAL"); t.m_128405_("Mode", mode); }
    void be(String personality) { t.m_128359_("Personality", personality); }
    /**
     * Takes the square root of m_20280_ against the owner, which gives a distance the tests
     * compare with block counts such as 3 or 4.3.
     */
    double d() { return Math.sqrt(e.m_20280_(g.player)); }
    void at(double x) { e.m_6034_(x, 0, .5); }
    void set(int x, int y, int z, Block b) { g.level.m_7731_(new BlockPos(x, y, z), b.m_49966_(), 3); }
    Block block(int x, int y, int z) { return g.level.m_8055_(new BlockPos(x, y, z)).m_60734_(); }
    Zombie zombie(double x) { Zombie m = EntityType.ZOMBIE.m_20615_(g.level); m.m_6034_(x, 0, .5); g.level.m_7967_(m); return m; }
    ItemEntity item(double x, Block b) { ItemEntity i = new ItemEntity(g.level, x, 0, .5, new ItemStack(b)); g.level.m_7967_(i); return i; }
    String gift() { return t.m_128469_("GiftStack").m_128461_("id"); }
    /**
     * Counts every logged effect containing happy_villager, so the count grows over the whole
     * test. PLAYFUL hops are detected only through this count.
     */
    long hops() { return g.level.effects.stream().filter(l -> l.contains("happy_villager")).count(); }
    /**
     * Packs the source (sx, 0, 3) and destination (dx, 0, -3) into longs. For example, build(3,
     * -3) asks for the block at (3,0,3) to go to (-3,0,-3).
     */
    void build(int sx, int dx) { t.m_128356_("BuildSource", new BlockPos(sx, 0, 3).m_121878_()); t.m_128356_("BuildDestination", new BlockPos(dx, 0, -3).m_121878_()); }

    @Test void followKeepsItsDistanceAndTeleportsWhenFarOrStuck() {
        companion(9.5, 0, 0);
        // In Mode 0 with default TeleportMode 0, 30 ticks are enough to settle more than 1.5 and
        // at most 3 blocks from the owner.
        g.tick(30); assertTrue(d() > 1.5 && d() <= 3);
        at(14.5); g.tick(10); assertTrue(d() <= 4.3);
        // TeleportMode 1 is Manual in the staff's cycle. With it, the same 14.5 start is still
        // more than 10 blocks away after 10 ticks.
        t.m_128405_("TeleportMode", 1); at(14.5); g.tick(10); assertTrue(d() > 10);
        // Movement speed 0 pins the companion at 7.5. It stays there for 30 ticks, and within the
        // next 20 it is brought to within 4.3 of the owner anyway.
        t.m_128405_("TeleportMode", 0); e.m_21051_(Attributes.MOVEMENT_SPEED).m_22100_(0); at(7.5);
        g.tick(30); assertEquals(7.5, e.m_20185_()); g.tick(20); assertTrue(d() <= 4.3);
        // SHY keeps a wider gap. Starting at 2.5, it ends between 4.5 and 6 blocks away.
        be("SHY"); e.m_21051_(Attributes.MOVEMENT_SPEED).m_22100_(.3); at(2.5); g.tick(20); assertTrue(d() > 4.5 && d() < 6);
    }

    @Test void angerAttackAndLockedModesAreClearedStayAndNoOwnerStand() {
        // Starts in Mode 3 with the owner as target and with the owner also passed to m_7870_ (50)
        // and m_6925_. One tick must reset Mode to 0 and clear all three states.
        companion(6.5, 0, 3); e.m_6710_(g.player); e.m_7870_(50); e.m_6925_(g.player.m_142081_());
        g.tick(1); assertEquals(0, t.m_128451_("Mode")); assertNull(e.m_5448_()); assertEquals(0, e.m_6784_()); assertNull(e.m_6120_());
        t.m_128405_("Mode", 2); g.tick(1); assertEquals(0, t.m_128451_("Mode"));
        // Mode 1 (Stay) holds x at 6.5 for 30 ticks after being moved there.
        t.m_128405_("Mode", 1); g.tick(10); at(6.5); g.tick(30); assertEquals(6.5, e.m_20185_());
        // A spectator owner is not followed, even in Mode 0.
        t.m_128405_("Mode", 0); g.player.spectator = true; g.tick(30); assertEquals(6.5, e.m_20185_());
    }

    @Test void guardAndSleepingOwnerFightPatrolWalksCorners() {
        // At 60 bond points, a zombie on the far side keeps full health while the owner is awake.
        companion(3.5, 60, 0); Zombie z = zombie(-3.5);
        g.tick(40); assertEquals(20, z.m_21223_());
        g.player.setSleeping(true); g.tick(40); assertTrue(z.m_21223_() < 20);
        g.player.setSleeping(false); z.m_146870_(); t.m_128405_("Mode", 2);
        var bob = g.server.addPlayer("Bob"); bob.m_6034_(-3.5, 0, .5); bob.attack(g.player);
        // Bob has hit the owner, but with pvp off the Mode 2 guard leaves him at 20. With pvp on,
        // he is struck.
        g.server.pvp = false; g.tick(40); assertEquals(20, bob.m_21223_());
        g.server.pvp = true; g.tick(40); assertTrue(bob.m_21223_() < 20);
        // Mode 7 patrols around Anchor 0. Sampling the block position each tick for 130 ticks must
        // hit all four corners at (±4, 0, ±4).
        t.m_128405_("Mode", 7); t.m_128356_("Anchor", 0); at(.5);
        var seen = new HashSet<BlockPos>(); for (int i = 0; i < 130; i++) { g.tick(1); seen.add(e.m_142538_()); }
        for (int[] c : new int[][]{{4, 4}, {-4, 4}, {-4, -4}, {4, -4}}) assertTrue(seen.contains(new BlockPos(c[0], 0, c[1])));
    }

    @Test void collectOneShotTeleportAndRescue() {
        // Mode 4 at 180 points collects the dirt 4 blocks away into storage but not the sand 16
        // blocks away.
        companion(2.5, 180, 4); ItemEntity dirt = item(6.5, Blocks.DIRT), sand = item(-13.5, Blocks.SAND);
        g.tick(40); assertFalse(dirt.m_6084_()); assertTrue(sand.m_6084_()); assertEquals(1, CompanionStorage.occupied(e));
        // At 600 points, Mode 9 is kept through a tick instead of being reset.
        t.m_128405_("BondPoints", 600); t.m_128405_("Mode", 9); g.tick(1); assertEquals(9, t.m_128451_("Mode"));
        // The owner is lifted to y 20 with fall distance 10. One tick returns them to y 0 and
        // costs 30 VoidEnergy, within a delta of 1.
        g.player.m_6034_(.5, 20, .5); g.player.f_19789_ = 10; float energy = t.m_128457_("VoidEnergy");
        g.tick(1); assertEquals(0, g.player.m_20186_()); assertEquals("Rescue: riportato all'ultimo punto sicuro.", last(g.player)); assertEquals(energy - 30, t.m_128457_("VoidEnergy"), 1);
        // At y -60 the first tick does nothing, and the rescue to y 0 happens within the next 100
        // ticks.
        g.player.m_6034_(.5, -60, .5); g.tick(1); assertEquals(-60, g.player.m_20186_());
        g.tick(100); assertEquals(0, g.player.m_20186_());
    }

    @Test void personalitiesFightCollectBlocksAndHop() {
        companion(3.5, 60, 0); be("AGGRESSIVE"); Zombie z = zombie(-3.5);
        g.tick(40); assertTrue(z.m_21223_() < 20); z.m_146870_();
        be("CURIOUS"); t.m_128405_("BondPoints", 180); at(2.5);
        ItemEntity dirt = item(6.5, Blocks.DIRT), pearl = new ItemEntity(g.level, -1.5, 0, .5, new ItemStack(Items.f_42584_)); g.level.m_7967_(pearl);
        // CURIOUS at 180 points picks up the dirt even in Mode 0 but leaves the item held in
        // pearl.
        g.tick(40); assertFalse(dirt.m_6084_()); assertTrue(pearl.m_6084_());
        be("PLAYFUL");
        // PLAYFUL hops once within 10 ticks, not again during the next 185, and a second time
        // within 20 after that.
        g.tick(10); assertEquals(1, hops()); g.tick(185); assertEquals(1, hops()); g.tick(20); assertEquals(2, hops());
    }

    @Test void mobHurtingTheOwnerIsStruckOncePerCooldown() {
        companion(4.5, 0, 0); Zombie z = zombie(-2.5);
        // A zombie hitting the owner bumps the DEFENSE serial to 1.
        z.m_7327_(g.player); assertEquals(1, CompanionCombat.serial(g.player, CompanionCombat.DEFENSE));
        // The first strike takes the zombie from 20 to 13. AttackUntil is set beyond tick 20, and
        // the next strike, to 6, lands only 15 ticks later.
        g.tick(30); assertEquals(13, z.m_21223_()); assertTrue(t.m_128454_("AttackUntil") > 20);
        g.tick(15); assertEquals(6, z.m_21223_());
    }

    @Test void helpSkipsPassiveAlliesInvulnerableFarAndClosesIn() {
        companion(4.5, 0, 8); Zombie z = zombie(-2.5);
        // In Mode 8 the owner's hit bumps the ASSIST serial. The zombie then sits at 19 after 40
        // ticks, so the companion adds no damage of its own.
        g.player.attack(z); assertEquals(1, CompanionCombat.serial(g.player, CompanionCombat.ASSIST));
        g.tick(40); assertEquals(19, z.m_21223_());
        // Sharing a team with the owner keeps the zombie at 19 even in Mode 0.
        z.team = g.player.team = "t"; t.m_128405_("Mode", 0); g.tick(40); assertEquals(19, z.m_21223_());
        // An invulnerable zombie that hurts the owner never gets an AttackUntil entry.
        z.team = null; z.setInvulnerable(true); z.m_7327_(g.player); g.tick(40); assertFalse(t.m_128441_("AttackUntil"));
        // With the zombie moved to -16.5, the companion does not chase it and stays at x above -2.
        z.setInvulnerable(false); z.m_6034_(-16.5, 0, .5); g.tick(20); z.m_7327_(g.player); g.tick(20); assertTrue(e.m_20185_() > -2);
        // With manual teleport and the companion placed 14 blocks off on z, x is still .5 after
        // one tick, yet the zombie is hit within the next 40.
        z.m_6034_(-2.5, 0, .5); t.m_128405_("TeleportMode", 1); g.tick(20); e.m_6034_(.5, 0, 14.5); z.m_7327_(g.player);
        g.tick(1); assertEquals(.5, e.m_20185_()); g.tick(40); assertTrue(z.m_21223_() < 19);
    }

    @Test void buildMovesAListedBlock() {
        // Mode 11 at 180 points moves the cobblestone from (3,0,3) to (-3,0,-3) within 60 ticks.
        companion(2.5, 180, 11); set(3, 0, 3, Blocks.COBBLESTONE); build(3, -3);
        g.tick(60);
        assertEquals(Blocks.COBBLESTONE, block(-3, 0, -3)); assertEquals(Blocks.AIR, block(3, 0, 3)); assertEquals("Build: block moved.", last(g.player));
        // Only two entities remain, so the move leaves no dropped item behind.
        assertEquals(2, g.level.getAllEntities().size());
    }

    @Test void buildRejectsAndWaitsForGriefingAndOwner() {
        companion(2.5, 180, 11); set(3, 0, 3, Blocks.f_50080_); set(4, 0, 3, Blocks.COBBLESTONE); set(4, 0, -3, Blocks.STONE);
        // The first pair is rejected because of the source block f_50080_, the second because
        // (4,0,-3) already holds stone. Both clear the two build keys.
        for (int[] b : new int[][]{{3, -3}, {4, 4}}) {
            g.player.messages.clear(); build(b[0], b[1]); g.tick(10);
            assertEquals("Build: blocco escluso dalla whitelist o destinazione occupata.", last(g.player)); assertFalse(t.m_128441_("BuildSource") || t.m_128441_("BuildDestination"));
        }
        // With mobGriefing off, the request waits and the cobblestone stays in place for 40 ticks.
        g.server.mobGriefing = false; build(4, -3); g.tick(40); assertEquals(Blocks.COBBLESTONE, block(4, 0, 3));
        // With the owner 28 blocks away and teleport on manual, nothing is taken into BuildEscrow.
        g.server.mobGriefing = true; t.m_128405_("TeleportMode", 1); g.player.m_6034_(30.5, 0, .5); at(2.5); g.tick(10); assertFalse(t.m_128441_("BuildEscrow"));
    }

    @Test void flowerItemIsGiftedAndPlantedByTheOwner() {
        companion(2.5, 0, 0); set(-1, -1, -1, Blocks.DIRT);
        item(2.5, Blocks.DIRT); ItemEntity poppy = item(3.9, Blocks.POPPY);
        // The poppy item 1.4 blocks past the dirt is taken as the gift in one tick, and the dirt
        // is not.
        g.tick(1); assertEquals("minecraft:poppy", gift()); assertFalse(poppy.m_6084_());
        // The gift is then planted on the dirt at (-1,-1,-1), ending at (-1,0,-1), and GiftStack
        // is removed.
        g.tick(10); assertEquals(Blocks.POPPY, block(-1, 0, -1)); assertFalse(t.m_128441_("GiftStack"));
    }

    @Test void giftsFromFlowerAndCarriedBlocksAttackStoresThem() {
        companion(2.5, 0, 0); set(4, -1, 3, Blocks.DIRT); set(4, 0, 3, Blocks.POPPY);
        // The placed poppy is picked up as a gift, leaving air at (4,0,3).
        g.tick(30); assertEquals(Blocks.AIR, block(4, 0, 3)); assertEquals("minecraft:poppy", gift());
        // NextGift is scheduled 280 to 899 ticks ahead of the current game time.
        long next = t.m_128454_("NextGift") - g.level.m_46467_(); assertTrue(next >= 280 && next < 900);
        // Twenty ticks later the gift is handed over as a dropped item of one poppy.
        g.tick(20); assertFalse(t.m_128441_("GiftStack")); assertTrue(g.level.getAllEntities().toString().contains("Item 1 minecraft:poppy"));
        // With NextGift reset, a carried sand block becomes the gift, and the carried block is
        // cleared.
        t.m_128356_("NextGift", 0); e.m_32521_(Blocks.SAND.m_49966_()); g.tick(10); assertEquals("minecraft:sand", gift()); assertNull(e.m_32530_());
        // When the owner is attacked, a pending gift goes into storage, leaving one slot occupied.
        zombie(-2.5).m_7327_(g.player); g.tick(30); assertFalse(t.m_128441_("GiftStack")); assertEquals(1, CompanionStorage.occupied(e));
    }
}
