/*
 * Checks right-click interactions with a companion: the ender storage menu, Ender Armor, storage
 * upgrades, the cosmetic crystal and the two bond potions. Each test spawns a companion, sets bond
 * points or flags directly in its data tag, and uses click, which sends one interaction through
 * g.click and returns the owner's newest message. Counts on the held stacks are checked afterwards
 * to show what each interaction consumed.
 */
package com.lorveto.enderbound.gameplay;

import static org.junit.jupiter.api.Assertions.*;

import com.lorveto.enderbound.Game;
import com.lorveto.enderbound.network.CompanionNetwork;
import com.lorveto.enderbound.registry.ModItems;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class EquipmentTest {
    final Game g = new Game();
    /**
     * Returns only the newest message, so a click that sends nothing reads as whatever message
     * came before it.
     */
    String click(EnderMan e, ItemStack held) { g.click(g.player, e, held); return Game.last(g.player); }
    /**
     * Scans every stack in the owner's inventory list.
     */
    boolean holds(Item item) { return g.player.m_150109_().items.stream().anyMatch(s -> s.m_150930_(item)); }

    @Test void shiftClickOpensEnderStorageThatSavesEachChangeUntilTheOwnerWalksAway() {
        EnderMan e = g.companion(2, 0, 180); CompoundTag d = CompanionEvents.data(e);
        // At 180 bond points, shift with an empty hand opens the storage.
        g.player.setShiftKeyDown(true); click(e, ItemStack.EMPTY);
        ChestMenu menu = (ChestMenu) g.player.containerMenu;
        // With no StorageUpgrade the menu type is f_39957_. The later test gets f_39959_ at
        // upgrade 2 and f_39958_ at upgrade 1.
        assertSame(MenuType.f_39957_, menu.menuType);
        assertEquals("Enderman • Ender Storage", g.client.screen.getTitle().getString());
        assertTrue(d.m_128471_("StorageOpen"));
        // While StorageOpen is set, other item interactions are refused.
        assertEquals("Close Ender Storage first.", click(e, new ItemStack(Items.f_42572_)));
        menu.getContainer().m_6836_(4, new ItemStack(Items.f_42584_, 3));
        // Putting three items into slot 4 writes them to the Items list at once, as entry 0 with
        // Slot 4, while the menu is still open.
        assertEquals(4, d.m_128437_("Items", 10).m_128728_(0).m_128451_("Slot"));
        // Moving the owner 9 blocks further away closes the menu on the next tick and clears
        // StorageOpen.
        g.player.m_6034_(11, 0, .5); g.tick(1);
        assertNull(g.player.containerMenu); assertFalse(d.m_128471_("StorageOpen"));
    }

    @Test void storageNeedsHelperGrowsWithUpgradesAndOpensOnAPlainClickWhenArmoredAndNamed() {
        EnderMan e = g.companion(2, 0, 60); CompoundTag d = CompanionEvents.data(e);
        g.player.setShiftKeyDown(true); click(e, ItemStack.EMPTY);
        // At 60 points, shift-clicking opens nothing.
        assertNull(g.player.containerMenu);
        d.m_128405_("BondPoints", 180); d.m_128405_("StorageUpgrade", 2);
        click(e, new ItemStack(ModItems.ENDER_WHISTLE.get()));
        ChestMenu menu = (ChestMenu) g.player.containerMenu;
        assertSame(MenuType.f_39959_, menu.menuType);
        // Slot 20 only exists at upgrade 2, which gives 27 slots.
        menu.getContainer().m_6836_(20, new ItemStack(Items.f_42584_));
        g.player.closeContainer(); assertFalse(d.m_128471_("StorageOpen"));
        d.m_128405_("StorageUpgrade", 1); d.m_128405_("ArmorPieces", 15); g.player.setShiftKeyDown(false);
        // Without a name, a plain click opens nothing even with 15 ArmorPieces.
        click(e, ItemStack.EMPTY); assertNull(g.player.containerMenu);
        CompanionNetwork.CHANNEL.sendToServer(new CompanionNetwork.ChooseName(e.m_142081_(), "Nyx"));
        click(e, ItemStack.EMPTY);
        assertSame(MenuType.f_39958_, g.player.containerMenu.menuType);
        assertEquals("Nyx • Ender Storage", g.client.screen.getTitle().getString());
        // After dropping back to upgrade 1, occupied reports 0 even though an item was put in slot
        // 20.
        assertEquals(0, CompanionStorage.occupied(e));
    }

    @Test void enderArmorEquipsOnceComesOffWithShiftAndIsReappliedOnRejoin() {
        EnderMan e = g.companion(2, 0, 0); CompoundTag d = CompanionEvents.data(e);
        ItemStack armor = new ItemStack(ModItems.ENDER_ARMOR.get(), 2);
        assertEquals("Ender Armor richiede Protector (Bond 2).", click(e, armor));
        d.m_128405_("BondPoints", 60);
        assertEquals("Ender Armor equipaggiata: +8 difesa, +40 energia Void.", click(e, armor));
        // Equipping records 15 ArmorPieces and the Armor flag, and uses one of the two items.
        assertEquals(15, d.m_128451_("ArmorPieces")); assertTrue(d.m_128471_("Armor")); assertEquals(1, armor.m_41613_());
        assertEquals(8, e.getAttributeValue(Attributes.f_22284_));
        assertEquals("Armor already equipped. Shift + right-click with empty hand to remove it.", click(e, armor));
        assertEquals("Pezzo di armatura precedente: ora usa un unico item Ender Armor.", click(e, new ItemStack(ModItems.ENDER_BOOTS.get())));
        // Saves the companion into a new tag and loads it into a fresh entity. The +8 armor is
        // back once that copy joins the level.
        EnderMan copy = EntityType.f_20566_.m_20615_(g.level); copy.m_20258_(e.m_20240_(new CompoundTag()));
        g.level.removeEntity(e); g.level.m_7967_(copy);
        assertEquals(8, copy.getAttributeValue(Attributes.f_22284_));
        g.player.setShiftKeyDown(true);
        assertEquals("Ender Armor rimossa e bonus difesa disattivato.", click(copy, ItemStack.EMPTY));
        // Removing the armor drops the attribute to 0 and returns an Ender Armor item to the
        // owner.
        assertEquals(0, copy.getAttributeValue(Attributes.f_22284_)); assertTrue(holds(ModItems.ENDER_ARMOR.get()));
    }

    @Test void storageUpgradeNeedsHelperAndStopsAtTwentySevenSlots() {
        EnderMan e = g.companion(2, 0, 60); ItemStack upgrade = new ItemStack(ModItems.STORAGE_UPGRADE.get(), 5);
        assertEquals("Storage requires Helper (Bond 3).", click(e, upgrade));
        CompanionEvents.data(e).m_128405_("BondPoints", 180);
        // Each accepted upgrade adds 9 slots, going 18 then 27. The refusal at 27 uses nothing, so
        // 5 minus 2 leaves 3.
        assertEquals("Ender Storage: 18 slot.", click(e, upgrade));
        assertEquals("Ender Storage: 27 slot.", click(e, upgrade));
        assertEquals("Storage is already at its maximum: 27 slots.", click(e, upgrade));
        assertEquals(3, upgrade.m_41613_());
    }

    @Test void cosmeticCrystalDyesTheCompanionWithTheOffHandDye() {
        EnderMan e = g.companion(2, 0, 360); CompoundTag d = CompanionEvents.data(e); ItemStack crystal = new ItemStack(ModItems.COSMETIC_CRYSTAL.get(), 4);
        assertEquals("I cosmetici richiedono Soulbound.", click(e, crystal));
        d.m_128405_("BondPoints", 600);
        // Reaching Soulbound at 600 points is not enough on its own, because the dye must be in
        // the off hand.
        assertEquals("Metti una dye vanilla nella mano secondaria.", click(e, crystal));
        for (Item dye : List.of(Items.GREEN_DYE, Items.LIME_DYE)) {
            g.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(dye));
            assertEquals("Verde e lime sono riservati alla variante rara.", click(e, crystal));
        }
        // Refused green and lime dyes leave HasCosmeticColor unset.
        assertFalse(d.m_128471_("HasCosmeticColor"));
        ItemStack red = new ItemStack(Items.RED_DYE, 2); g.player.setItemInHand(InteractionHand.OFF_HAND, red);
        assertEquals("Occhi, rune ed effetti colorati.", click(e, crystal));
        assertEquals(0xFF0000, d.m_128451_("CosmeticColor")); assertTrue(d.m_128471_("HasCosmeticColor"));
        // The red dye gives 0xFF0000, and a success costs one crystal and one dye.
        assertEquals(3, crystal.m_41613_()); assertEquals(1, red.m_41613_());
    }

    @Test void bondPotionGivesBondHealsAndReturnsABottleOncePerTwentySeconds() {
        EnderMan e = g.companion(2, 0, 0); CompoundTag d = CompanionEvents.data(e); e.m_21153_(20);
        ItemStack potion = new ItemStack(ModItems.TRUST_POTION.get(), 3);
        assertEquals("Pozione del legame • Bond 2", click(e, potion));
        // One trust potion takes BondPoints from 0 to 60 and health from 20 to 30. It uses one
        // potion and returns an empty bottle.
        assertEquals(60, d.m_128451_("BondPoints")); assertEquals(30, e.m_21223_()); assertEquals(2, potion.m_41613_()); assertTrue(holds(Items.f_42590_));
        // A second use inside the cooldown changes nothing.
        assertEquals("Aspetta 20 secondi fra le pozioni.", click(e, potion));
        assertEquals(60, d.m_128451_("BondPoints"));
    }

    @Test void greenCompanionsGetHalfCreativeKeepsThePotionAndAFullInventoryDropsTheBottle() {
        EnderMan e = g.companion(2, 0, 0); CompoundTag d = CompanionEvents.data(e); d.m_128379_("RareGreen", true);
        ItemStack potion = new ItemStack(ModItems.KINSHIP_POTION.get(), 2);
        g.player.m_150110_().f_35937_ = true; click(e, potion);
        // With RareGreen set, a kinship potion gives 90, and creative mode keeps the potion and
        // gives no bottle.
        assertEquals(90, d.m_128451_("BondPoints")); assertEquals(2, potion.m_41613_()); assertFalse(holds(Items.f_42590_));
        // Tick 400 is 20 seconds at 20 ticks a second, past the cooldown.
        g.player.m_150110_().f_35937_ = false; g.level.setGameTime(400);
        // Fills slots 1 to 35. The second potion takes BondPoints to 180, and the bottle shows up
        // as an item entity in the level.
        for (int i = 1; i < 36; i++) g.player.m_150109_().items.set(i, new ItemStack(Items.f_42584_, 16));
        click(e, potion);
        assertEquals(180, d.m_128451_("BondPoints"));
        assertTrue(g.level.getAllEntities().stream().anyMatch(x -> x instanceof ItemEntity i && i.m_32055_().m_150930_(Items.f_42590_)));
    }
}
