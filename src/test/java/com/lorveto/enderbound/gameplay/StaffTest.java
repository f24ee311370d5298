/*
 * Exercises the Ender Staff: selecting a companion, cycling commands and teleport modes with uses
 * in the air, recall and cancel, and block clicks that set build spots, a patrol waypoint and
 * carry deposits. The helpers air, on and click each perform one use and return the owner's newest
 * message. on also advances five ticks before every use, so consecutive uses are spaced apart in
 * game time.
 */
package com.lorveto.enderbound.gameplay;

import static com.lorveto.enderbound.Game.last;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.lorveto.enderbound.Game;
import com.lorveto.enderbound.registry.ModItems;
import org.junit.jupiter.api.Test;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.Container;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

class StaffTest {
    final Game g = new Game();
    final ItemStack staff = new ItemStack(ModItems.ENDER_STAFF.get());

    String air() { return on(0, 99); }
    String click(Entity x, ItemStack s) { g.click(g.player, x, s); return last(g.player); }
    /**
     * A z of 99 means use in the air. Any other value clicks the top face of the block at (x, -1,
     * z).
     */
    String on(int x, int z) { g.tick(5); g.player.setItemInHand(MAIN_HAND, staff); if (z == 99) g.player.useItem(MAIN_HAND); else g.player.useItemOn(new BlockPos(x, -1, z), Direction.UP, MAIN_HAND); return last(g.player); }

    @Test void staffSelectsThenCyclesUnlockedModes() {
        EnderMan e = g.companion(3, 0, 0); CompoundTag t = CompanionEvents.data(e);
        // Clears the stored selection so that an air use reports that nothing is selected.
        g.player.getPersistentData().m_128473_("EnderboundSelected");
        assertEquals("Click your Enderman with the staff to select it.", air());
        assertEquals("Companion selected • Automatic follow • Click again to change commands.", click(e, staff));
        // Clicking the companion again advances the command. The third click lands on Stay, which
        // is Mode 1.
        click(e, staff); assertEquals("Command: Stay", click(e, staff)); assertEquals(1, t.m_128451_("Mode"));
        // Air uses keep cycling at 0 points: Passive, then a teleport hint, then Stay again.
        assertEquals("Command: Passive", air());
        assertEquals("Teleport Mode: Automatic • Shift + staff to change.", air());
        assertEquals("Command: Stay", air());
        g.player.setShiftKeyDown(true);
        assertEquals("Teleport Mode: Manual", air()); assertEquals("Teleport Mode: Disabled", air()); assertEquals("Teleport Mode: Automatic", air());
        // Shift cycles only TeleportMode (Manual, Disabled, Automatic) and leaves Mode at 1.
        assertEquals(1, t.m_128451_("Mode"));
    }

    @Test void commandsRecallResetCancelAndHint() {
        EnderMan e = g.companion(30, 0, 600); CompoundTag t = CompanionEvents.data(e);
        t.m_128405_("Mode", 8);
        // In Mode 8, an air use recalls the companion from 30 blocks. m_20280_ afterwards lies
        // between 4 and 18.
        assertEquals("Teleport: companion recalled.", air());
        double d = e.m_20280_(g.player); assertTrue(d >= 4 && d <= 18);
        // At 600 points the cycle continues past the hint to Build.
        assertEquals("Teleport Mode: Automatic • Shift + staff to change.", air()); assertEquals("Command: Build", air());
        e.m_6034_(30, 0, 0); t.m_128405_("Mode", 8); t.m_128405_("TeleportMode", 2);
        // TeleportMode 2 blocks the recall, and the companion stays beyond x 20.
        assertEquals("Teleport: no safe destination, or teleporting is disabled.", air()); assertTrue(e.m_20185_() > 20);
        t.m_128405_("Mode", 11); t.m_128356_("BuildSource", 1); t.m_128365_("BuildEscrow", NbtUtils.m_129202_(Blocks.DIRT.m_49966_()));
        e.m_6710_(g.player); t.m_128359_("AttackTarget", "x");
        // Switching to Stay cancels the pending build, the escrowed block and the attack target.
        assertEquals("Command: Stay", air());
        assertFalse(t.m_128441_("BuildSource") || t.m_128441_("BuildEscrow") || t.m_128441_("AttackTarget")); assertNull(e.m_5448_());
        // Switching to Stay sets Anchor to the companion's current block position.
        assertEquals(e.m_142538_().m_121878_(), t.m_128454_("Anchor"));
        // The escrowed block state comes back as one dropped dirt item.
        assertTrue(g.level.getAllEntities().toString().contains("Item 1 minecraft:dirt"));
        e.m_6034_(70, 0, 0);
        // At x 70 the companion is beyond the 64-block limit.
        assertEquals("Companion too far away (maximum 64 blocks).", air());
        var zombie = EntityType.ZOMBIE.m_20615_(g.level); g.level.m_7967_(zombie); EnderMan others = g.wild(2, 3);
        CompanionEvents.data(others).m_128362_("Owner", java.util.UUID.randomUUID());
        // Messages are cleared first, so last reads the reply to this click for both the zombie
        // and the Enderman with another owner.
        for (var x : new Entity[]{zombie, others}) { g.player.messages.clear(); assertEquals("Combat is automatic: attack a mob and your companion will help.", click(x, staff)); }
        assertEquals("Bond with this Enderman first.", click(g.wild(2, 2), staff));
    }

    @Test void staffOnBlockSetsBuildSpotsWaypointAndDeposits() {
        assertEquals("Select a companion first.", on(2, 2));
        EnderMan e = g.companion(2, 0, 180); CompoundTag t = CompanionEvents.data(e); t.m_128359_("Personality", "LOYAL");
        // In the default mode a block click only gives the usage hint.
        assertEquals("Click in the air for commands; Shift + click for Teleport Mode.", on(2, 2));
        t.m_128405_("Mode", 11);
        assertEquals("Build: source selected. Click the destination ground.", on(2, 2));
        on(4, 4); assertEquals("Build: destination selected.", on(5, 5));
        // The source is stored as the clicked block (2,-1,2), and the destination as one block
        // above the last click, (5,0,5). The unchecked click at (4,4) leaves the source unchanged.
        assertEquals(new BlockPos(2, -1, 2).m_121878_(), t.m_128454_("BuildSource")); assertEquals(new BlockPos(5, 0, 5).m_121878_(), t.m_128454_("BuildDestination"));
        t.m_128405_("Mode", 7);
        // In Mode 7 a block click moves Anchor to the block above the clicked floor.
        assertEquals("Waypoint for Patrol updated.", on(3, 3)); assertEquals(new BlockPos(3, 0, 3).m_121878_(), t.m_128454_("Anchor"));
        t.m_128405_("Mode", 5);
        var chest = new BlockPos(2, -1, 0); g.level.m_7731_(chest, Blocks.CHEST.m_49966_(), 3);
        var inv = CompanionStorage.load(e); inv.m_19173_(new ItemStack(Blocks.COBBLESTONE, 10)); CompanionStorage.save(e, inv);
        e.m_6034_(12, 0, 0);
        // At x 12 the companion is more than 8 blocks from the chest at (2,-1,0), so nothing
        // moves.
        assertEquals("Move your companion closer to the container (8 blocks).", on(2, 0));
        e.m_6034_(3, 0, 0);
        assertEquals("Carry: deposited 10 items.", on(2, 0));
        // All 10 cobblestone land in the chest's slot 0, and the companion's storage is emptied.
        assertEquals(10, ((Container) g.level.m_7702_(chest)).m_8020_(0).m_41613_()); assertEquals(0, CompanionStorage.occupied(e));
    }

    @Test void carryTakesAndReturnsItemsStorageOtherwise() {
        // With NeedsName false, empty-hand clicks reach the Carry handling instead of asking for a
        // name.
        EnderMan e = g.companion(2, 0, 180); CompoundTag t = CompanionEvents.data(e); t.m_128379_("NeedsName", false); t.m_128405_("Mode", 5);
        ItemStack cobble = new ItemStack(Blocks.COBBLESTONE, 10);
        // The whole held stack moves into one of 9 storage slots, leaving it empty.
        assertEquals("Carry: 1/9 occupied slots.", click(e, cobble)); assertTrue(cobble.m_41619_());
        assertEquals("Carry: right-click to give items; Shift + empty hand to retrieve them.", click(e, ItemStack.EMPTY));
        g.player.setShiftKeyDown(true);
        assertEquals("Carry: retrieved items that fit in your inventory.", click(e, ItemStack.EMPTY));
        // Retrieving returns the 10 items to inventory slot 0 and opens no menu.
        assertEquals(0, CompanionStorage.occupied(e)); assertEquals(10, g.player.m_150109_().m_8020_(0).m_41613_()); assertNull(g.player.containerMenu);
        click(e, new ItemStack(ModItems.ENDER_WHISTLE.get())); assertNotNull(g.player.containerMenu); g.player.closeContainer();
        // Outside Mode 5, the same shift plus empty-hand click opens the storage menu instead.
        t.m_128405_("Mode", 0); click(e, ItemStack.EMPTY); assertNotNull(g.player.containerMenu);
    }
}
