package com.lorveto.enderbound.gameplay;

import static com.lorveto.enderbound.gameplay.CompanionEvents.data;
import static com.lorveto.enderbound.Game.last;
import static org.junit.jupiter.api.Assertions.*;

import com.lorveto.enderbound.Game;
import com.lorveto.enderbound.bond.*;
import com.lorveto.enderbound.client.CompanionNameScreen;
import com.lorveto.enderbound.network.CompanionNetwork;
import com.lorveto.enderbound.network.CompanionNetwork.ChooseName;
import com.lorveto.enderbound.registry.ModItems;

import java.util.*;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.nbt.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.EnderManAngerEvent;
import net.minecraftforge.network.*;

class BondingTest {
    // A seed rolling albino (both rolls 0) or green only.
    static long seed(boolean albino) { for (long s = 0; ; s++) { Random r = new Random(s); if ((r.nextInt(1000) == 0) == albino && r.nextInt(100) == 0) return s; } }
    static EnderMan rolled(Game g, long seed) { EnderMan e = EntityType.f_20566_.m_20615_(g.level); e.m_21187_().setSeed(seed); e.m_7678_(5, 0, 5, 0, 0); return e; }
    static long goals(EnderMan e) { return e.f_21345_.m_148105_().stream().filter(w -> w.m_26015_() instanceof CompanionGoal).count(); }
    static boolean anger(EnderMan e, Player p) { return MinecraftForge.EVENT_BUS.post(new EnderManAngerEvent(e, p)); }
    static void name(ServerPlayer p, EnderMan e, String n) { ChooseName.handle(new ChooseName(e.m_142081_(), n), () -> new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, p)); }

    @Test void joiningRollsTheVariantOnceAndInstallsTheGoalsOnce() {
        Game g = new Game(); long albinoSeed = seed(true);
        EnderMan albino = rolled(g, albinoSeed), green = rolled(g, seed(false)), owned = rolled(g, albinoSeed);
        data(albino).m_128379_("StorageOpen", true);
        data(owned).m_128362_("Owner", g.player.m_142081_());
        for (EnderMan e : List.of(albino, green, owned)) g.level.m_7967_(e);
        assertFalse(data(albino).m_128471_("StorageOpen"));
        assertTrue(data(albino).m_128471_("RareAlbino") && !data(albino).m_128471_("RareGreen"));
        assertTrue(data(green).m_128471_("RareGreen") && !data(green).m_128471_("RareAlbino"));
        assertFalse(data(owned).m_128471_("RareAlbino") || data(owned).m_128471_("RareGreen"));
        assertEquals(List.of(60f, 60f, 40f), List.of(albino.m_21233_(), albino.m_21223_(), owned.m_21233_()));
        // Joining again neither rolls again nor installs the goals twice.
        g.level.removeEntity(green); green.m_21187_().setSeed(albinoSeed); g.level.m_7967_(green);
        assertFalse(data(green).m_128471_("RareAlbino"));
        g.tick(20);
        assertEquals(1, goals(green)); assertEquals(1, goals(owned));
    }

    @Test void pearlsOfferedOverTimeTameTheEnderman() {
        Game g = new Game(); var bob = g.server.addPlayer("Bob");
        EnderMan e = g.wild(3, 0), green = g.wild(-3, 0), albino = g.wild(0, -3), far = g.wild(7, 0);
        data(green).m_128379_("RareGreen", true); data(albino).m_128379_("RareAlbino", true);
        ItemStack pearls = new ItemStack(Items.f_42584_, 16);
        g.click(g.player, e, pearls);
        assertEquals("Trust: 1/4 Pearl", last(g.player)); assertEquals(15, pearls.m_41613_());
        g.click(g.player, green, pearls); assertEquals("Trust: 1/8 Pearl", last(g.player));
        g.click(g.player, albino, pearls); assertEquals("Trust: 1/12 Pearl", last(g.player));
        long now = g.level.m_46467_();
        assertEquals(List.of(now + 120, now + 140), List.of(data(green).m_128454_("NextOffer"), data(albino).m_128454_("NextOffer")));
        g.click(g.player, far, pearls); assertFalse(data(far).m_128403_("Candidate"));
        g.click(bob, e, new ItemStack(Items.f_42584_));
        assertEquals("This Enderman is already building trust with another player.", last(bob));
        g.click(g.player, e, new ItemStack(ModItems.ENDER_BOND_CRYSTAL.get()));
        assertEquals("Bonding now requires 4 Ender Pearls: no crystal needed.", last(g.player));
        green.m_7870_(100); g.click(g.player, green, pearls);
        assertEquals("It is upset: wait until it calms down.", last(g.player)); assertEquals(13, pearls.m_41613_());
        g.tick(99); g.click(g.player, e, pearls);
        assertEquals("Give it some time between offerings.", last(g.player));
        g.player.m_150110_().f_35937_ = true;
        g.tick(1); g.click(g.player, e, pearls);
        assertEquals("Trust: 2/4 Pearl", last(g.player)); assertEquals(13, pearls.m_41613_());
        g.tick(100); g.click(g.player, e, pearls); g.tick(100); g.click(g.player, e, pearls);
        CompoundTag t = data(e); CompanionPersonality.valueOf(t.m_128461_("Personality"));
        assertEquals(List.of(g.player.m_142081_(), 3, 0, 0, 100f, true), List.of(t.m_128342_("Owner"), t.m_128451_("BondSchema"), t.m_128451_("BondPoints"), t.m_128451_("Mode"), t.m_128457_("VoidEnergy"), t.m_128471_("NeedsName")));
        assertEquals(e.m_142081_(), g.player.getPersistentData().m_128342_("EnderboundSelected"));
        assertEquals("Ora sei la sua famiglia! Bond 1 — Companion • Automatic follow.", last(g.player));
        assertTrue(g.client.screen instanceof CompanionNameScreen);
    }

    @Test void theNameScreenSendsTheChosenNameOnce() {
        Game g = new Game(); EnderMan e = g.companion(3, 0, 0);
        e.m_6593_(new TextComponent("Old")); CompanionNetwork.openName(e, g.player);
        assertTrue(g.client.render(0, 0).contains("edit box [Old_] at 210,168 size 220x20"));
        for (char c : "Nyx".toCharArray()) g.client.screen.m_5534_(c, 0);
        g.client.screen.m_7933_(257, 0, 0);
        assertTrue(CompanionNetwork.CHANNEL.toServer.contains(new ChooseName(e.m_142081_(), "OldNyx")));
        assertNull(g.client.screen); assertTrue(e.isCustomNameVisible()); assertFalse(data(e).m_128471_("NeedsName"));
        name(g.player, e, "Other"); assertEquals("OldNyx", e.m_7755_().getString());
        // "Random name" sends a blank name: a green one becomes Verdant.
        EnderMan green = g.companion(-3, 0, 0); data(green).m_128379_("RareGreen", true);
        AbstractWidget random = (AbstractWidget) g.client.screen.children().get(2); g.client.screen.m_5534_('x', 0);
        g.client.screen.m_6375_(random.x + 1, random.y + 1, 0);
        assertEquals("Verdant", green.m_7755_().getString());
        // Only the owner within 16 blocks may name it; the name is cleaned and cut to 32 characters.
        var bob = g.server.addPlayer("Bob");
        data(e).m_128379_("NeedsName", true);
        name(bob, e, "Bob's"); g.player.m_6034_(20, 0, 0); name(g.player, e, "Far");
        g.player.m_6034_(0, 0, 0); name(g.player, e, " N§y\u0007x2 ");
        assertEquals("Nyx2", e.m_7755_().getString());
        data(e).m_128379_("NeedsName", true); name(g.player, e, "a".repeat(40));
        assertEquals("a".repeat(32), e.m_7755_().getString());
        data(e).m_128379_("NeedsName", true); name(g.player, e, " \t ");
        assertEquals("Enderling", e.m_7755_().getString());
        var buf = new FriendlyByteBuf().m_130077_(e.m_142081_()).m_130072_("a".repeat(33), 64);
        assertThrows(IllegalStateException.class, () -> ChooseName.decode(buf));
    }

    @Test void pearlsFoodAndTimeRaiseTheBond() {
        Game g = new Game(); EnderMan e = g.companion(3, 0, 50); CompoundTag t = data(e);
        t.m_128379_("NeedsName", false); t.m_128359_("Personality", "SHY");
        g.click(g.player, e, ItemStack.EMPTY); assertEquals("Bond 1 — Companion • 50 points • Shy • 40.0/40.0 HP • Automatic follow", last(g.player));
        g.click(g.player, e, new ItemStack(Items.f_42584_));
        assertTrue(g.player.messages.contains("Enderman • Bond 2 — Protector"));
        assertEquals("Bond 2 — Protector • 65 points", last(g.player));
        e.m_21153_(30); ItemStack apples = new ItemStack(Items.f_42410_, 2);
        g.click(g.player, e, new ItemStack(Items.f_42572_));
        assertEquals(List.of(41f, 35f, 69), List.of(e.m_21233_(), e.m_21223_(), t.m_128451_("BondPoints")));
        g.click(g.player, e, apples);
        assertEquals("It just ate: wait 10 seconds.", last(g.player)); assertEquals(2, apples.m_41613_());
        e.m_21051_(Attributes.f_22276_).m_22100_(120); g.tick(200);
        g.click(g.player, e, apples); assertEquals(120, e.m_21233_()); assertEquals(1, apples.m_41613_());
        t.m_128405_("BondPoints", 595); g.click(g.player, e, new ItemStack(Items.f_42584_));
        assertEquals("Bond 5 — Soulbound • 600 points", last(g.player));
        int[] points = {59, 60, 179, 180, 359, 360, 599};
        for (int i = 0; i < 7; i++) { t.m_128405_("BondPoints", points[i]); assertEquals((i + 3) / 2, BondProgression.level(t)); }
        // One point every 1200 ticks of age while the owner is within 16 blocks.
        t.m_128405_("BondPoints", 100); e.f_19797_ = 1199; g.tick(1);
        assertEquals(101, t.m_128451_("BondPoints"));
        g.player.m_6034_(30, 0, 0); e.f_19797_ = 2399; g.tick(1);
        assertEquals(101, t.m_128451_("BondPoints"));
        // An old tag is migrated once.
        t.m_128405_("BondSchema", 2); g.tick(1);
        assertEquals(List.of(3, 0, 4), List.of(t.m_128451_("BondSchema"), t.m_128451_("BondPoints"), t.m_128451_("OfferedPearls")));
        t.m_128405_("BondPoints", 30); g.tick(1); assertEquals(30, t.m_128451_("BondPoints"));
    }

    @Test void leftClicksPetAndCompanionsNeverFightTheirFamily() {
        Game g = new Game(); var bob = g.server.addPlayer("Bob");
        EnderMan e = g.companion(2, 0, 0), ally = g.companion(-2, 0, 0), wild = g.wild(0, 3);
        g.level.effects.clear(); long now = g.level.m_46467_();
        g.player.attack(e);
        assertEquals(now + 16, data(e).m_128454_("PetUntil"));
        assertTrue(g.level.effects.get(0).startsWith("sound") && g.level.effects.get(1).contains("particle"));
        g.tick(19); g.player.attack(e); bob.attack(e);
        assertEquals(now + 16, data(e).m_128454_("PetUntil")); assertEquals(40, e.m_21223_());
        g.tick(1); g.player.attack(e);
        assertEquals(now + 36, data(e).m_128454_("PetUntil"));
        assertFalse(e.hurt(DamageSource.playerAttack(g.player), 5)); assertFalse(g.player.hurt(DamageSource.mobAttack(e), 5));
        assertFalse(ally.hurt(DamageSource.mobAttack(e), 5)); assertFalse(e.hurt(DamageSource.mobAttack(ally), 5));
        assertTrue(bob.hurt(DamageSource.mobAttack(e), 1)); assertTrue(e.hurt(DamageSource.mobAttack(wild), 1));
        assertTrue(anger(e, bob)); assertFalse(anger(wild, g.player));
        data(wild).m_128362_("Candidate", g.player.m_142081_());
        assertTrue(anger(wild, g.player)); assertFalse(anger(wild, bob));
    }

    @Test void aDeadCompanionDropsItsBelongingsAndASoulCrystal() {
        Game g = new Game(); EnderMan e = g.companion(3, 0, 0); e.m_6593_(new TextComponent("Nyx"));
        g.tick(20);
        assertTrue(CompanionIndex.get(g.server).entries.containsKey(e.m_142081_()));
        CompoundTag t = data(e); CompanionStorage.load(e).m_6836_(0, new ItemStack(Items.f_42410_, 3));
        t.m_128365_("GiftStack", new ItemStack(Items.f_42572_, 2).m_41739_(new CompoundTag()));
        t.m_128365_("BuildEscrow", NbtUtils.m_129202_(Blocks.STONE.m_49966_()));
        t.m_128405_("ArmorPieces", 15);
        e.hurt(DamageSource.mobAttack(EntityType.ZOMBIE.m_20615_(g.level)), 1000);
        List<ItemStack> drops = g.level.getAllEntities().stream().filter(x -> x instanceof ItemEntity).map(x -> ((ItemEntity) x).m_32055_()).toList();
        assertEquals("[3 minecraft:apple, 1 enderbound:soulbound_crystal, 1 minecraft:stone, 2 minecraft:cookie, 1 enderbound:ender_armor]", drops.toString());
        ItemStack crystal = drops.get(1);
        assertEquals("Bond of Nyx", crystal.m_41786_().getString());
        CompoundTag soul = crystal.m_41783_().m_128469_("CompanionSoul").m_128469_("ForgeData").m_128469_("EnderboundCompanion");
        assertEquals(List.of(g.player.m_142081_(), g.player.m_142081_()), List.of(crystal.m_41783_().m_128342_("Owner"), soul.m_128342_("Owner")));
        for (String gone : List.of("Items", "GiftStack", "BuildEscrow")) assertFalse(soul.m_128441_(gone));
        assertEquals(0, soul.m_128451_("ArmorPieces"));
        assertFalse(t.m_128441_("GiftStack")); assertEquals(0, CompanionStorage.occupied(e));
        assertEquals("Nyx was slain by Zombie", last(g.player));
        assertFalse(CompanionIndex.get(g.server).entries.containsKey(e.m_142081_()));
    }

    @Test void theIndexTracksCompanionsAndIsSavedWithTheOverworld() {
        Game g = new Game(); EnderMan e = g.companion(3, 0, 0); var index = CompanionIndex.get(g.server);
        g.tick(20); assertTrue(index.isDirty()); index.setDirty(false);
        index.update(e); assertFalse(index.isDirty());
        e.m_6034_(9, 0, 9); index.update(e); assertTrue(index.isDirty());
        assertEquals(new CompanionIndex.Entry(g.player.m_142081_(), "minecraft:overworld", e.m_142538_()), index.entries.get(e.m_142081_()));
        var storage = g.level.m_8895_(); storage.save();
        CompoundTag broken = new CompoundTag(); broken.m_128362_("Entity", UUID.randomUUID());
        storage.disk.get("enderbound_companions").m_128437_("Companions", 10).add(broken);
        storage.reload(); assertEquals(index.entries, CompanionIndex.get(g.server).entries);
    }

    @Test void bondDataRoundTripsAndClampsWhatItLoads() {
        BondData d = new BondData(); d.owner = UUID.randomUUID(); d.stage = BondStage.BONDED; d.mode = CompanionMode.PATROL; d.personality = Personality.SHY; d.trust = 70; d.level = 4; d.voidEnergy = 30;
        assertEquals(d.save(), BondData.load(d.save()).save());
        CompoundTag t = new CompoundTag(); t.m_128405_("Trust", 250); t.m_128405_("Level", 9); t.m_128359_("Mode", "FLY");
        d = BondData.load(t);
        assertEquals(List.of(100, 5, 100, CompanionMode.FOLLOW), List.of(d.trust, d.level, d.voidEnergy, d.mode));
        t.m_128405_("Trust", -5); t.m_128405_("Level", 0); t.m_128405_("VoidEnergy", -3);
        d = BondData.load(t);
        assertEquals(List.of(0, 1, 0), List.of(d.trust, d.level, d.voidEnergy));
        t.m_128405_("VoidEnergy", 250); assertEquals(100, BondData.load(t).voidEnergy);
    }
}
