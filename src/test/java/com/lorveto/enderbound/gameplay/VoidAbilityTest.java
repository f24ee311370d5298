/*
 * Exercises a companion enderman's void-energy abilities through a Game: each test spawns a
 * companion at some bond, writes keys such as VoidEnergy, BondPoints or TeleportMode into the tag
 * CompanionEvents.data returns, ticks the game, then checks energy, health, positions and the tick
 * stamps stored back in that tag. Tests that loop over cases give g a fresh Game per case so
 * nothing carries over.
 */
package com.lorveto.enderbound.gameplay;

import static org.junit.jupiter.api.Assertions.*;

import com.lorveto.enderbound.Game;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;

class VoidAbilityTest {
    Game g = new Game();
    float energy(EnderMan e) { return CompanionEvents.data(e).m_128457_("VoidEnergy"); }
    DamageSource zombie() { return DamageSource.mobAttack(EntityType.ZOMBIE.m_20615_(g.level)); }
    Projectile arrow(double x, double dx) { return shot(EntityType.ARROW, x, dx); }
    /**
     * Places the projectile at (x, 1, .5) moving dx along x, so x 3 with dx -1 flies back toward
     * the player at x .5.
     */
    Projectile shot(EntityType<? extends Projectile> type, double x, double dx) {
        Projectile a = type.m_20615_(g.level); a.m_6034_(x, 1, .5); a.setDeltaMovement(new Vec3(dx, 0, 0)); g.level.m_7967_(a); return a;
    }
    EnderMan loyal(double x, double z, int bond) { EnderMan e = g.companion(x, z, bond); CompanionEvents.data(e).m_128359_("Personality", "LOYAL"); return e; }
    Creeper creeper() { Creeper c = EntityType.CREEPER.m_20615_(g.level); c.m_6034_(3.5, 0, .5); g.level.m_7967_(c); c.ignite(); return c; }

    @Test void voidEnergyRegainsEveryFiveTicksUpToTheCap() {
        EnderMan e = g.companion(2, 0, 0); CompoundTag d = CompanionEvents.data(e);
        // Five ticks add 0.25 to 50, and 99.9 stops at the cap of 100.
        d.m_128350_("VoidEnergy", 50); g.tick(5); assertEquals(50.25F, energy(e));
        d.m_128350_("VoidEnergy", 99.9F); g.tick(5); assertEquals(100, energy(e));
        // Fifteen armor pieces lift the cap, since energy already at 100 still gains 0.25.
        d.m_128405_("ArmorPieces", 15); g.tick(5); assertEquals(100.25F, energy(e));
        // Bond 600 makes the cap 240, so 239.5 gains only 0.5, and with the armor the gain per
        // five ticks becomes 0.75.
        d.m_128405_("BondPoints", 600); d.m_128350_("VoidEnergy", 239.5F); g.tick(5); assertEquals(240, energy(e));
        d.m_128350_("VoidEnergy", 50); g.tick(5); assertEquals(50.75F, energy(e));
        EnderMan wild = g.wild(-2, 0); g.tick(5); assertEquals(0, energy(wild));
    }

    @Test void soulboundGainsVitalityRegeneratesBuffsItsOwnerAndTakesATenthOfDamage() {
        EnderMan e = g.companion(2, 0, 600); CompoundTag d = CompanionEvents.data(e);
        g.tick(1); assertEquals(120, e.m_21233_()); assertEquals(120, e.m_21223_());
        e.m_21153_(50); g.tick(20); assertEquals(52, e.m_21223_()); assertEquals(120, e.m_21233_());
        // Each pass zeroes NextBuff to force an attempt; every attempt, whether or not an effect
        // landed, pushes it 6000 ticks on, and the loop ends once either effect is on the player
        // or after 500 passes.
        for (int i = 0; i < 500 && g.player.getEffect(MobEffects.f_19596_) == null && g.player.getEffect(MobEffects.f_19611_) == null; i++) {
            d.m_128356_("NextBuff", 0); g.tick(1); assertEquals(g.level.m_46467_() + 6000, d.m_128454_("NextBuff"));
        }
        assertTrue(d.m_128454_("ShieldUntil") > g.level.m_46467_());
        // 20 damage costs only 2 health, a tenth.
        float health = e.m_21223_(); e.hurt(zombie(), 20); assertEquals(health - 2, e.m_21223_());
    }

    @Test void companionMovesItsOwnerAwayFromASwellingCreeper() {
        EnderMan e = loyal(2, 0, 60); Creeper c = creeper(); g.player.f_19789_ = 4;
        // At most 29 ticks, stopping once m_20280_ from the player to the creeper reaches 64.
        for (int i = 0; i < 29 && g.player.m_20280_(c) < 64; i++) g.tick(1);
        // By then the swell must be at least .65, and the player's f_19789_ of 4 is cleared.
        assertTrue(g.player.m_20280_(c) >= 64); assertTrue(c.m_32320_(0) >= .65F); assertEquals(0, g.player.f_19789_);
        assertEquals(65, energy(e)); assertTrue(e.m_20280_(g.player) < 25);
        assertEquals(g.level.m_46467_() + 200, CompanionEvents.data(e).m_128454_("NextProtectiveTeleport"));
        // Health still 20 after fifteen more ticks shows the escape spared the player.
        g.tick(15); assertEquals(20, g.player.m_21223_());
    }

    @Test void noCreeperEscapeWhenDisabledTiredOrNotYetAProtector() {
        for (String key : new String[]{"TeleportMode", "VoidEnergy", "BondPoints"}) {
            g = new Game(); CompoundTag d = CompanionEvents.data(loyal(2, 0, 60));
            // Each case breaks one condition: TeleportMode 2, VoidEnergy 30 or BondPoints 0.
            if (key.equals("VoidEnergy")) d.m_128350_(key, 30); else d.m_128405_(key, key.equals("TeleportMode") ? 2 : 0);
            creeper(); g.tick(31);
            // x still .5 means no hop, and health under 20 that the player was hurt.
            assertEquals(.5, g.player.m_20185_(), key); assertTrue(g.player.m_21223_() < 20, key);
        }
    }

    @Test void sentinelRemovesAnIncomingArrowAndHopsInFrontOfItsOwner() {
        EnderMan e = loyal(-2, .5, 360); Projectile a = arrow(3, -1);
        g.tick(1);
        // One interception leaves 90 energy and puts the companion at x 1.5, between the player at
        // .5 and the arrow's start at 3.
        assertTrue(a.isRemoved()); assertEquals(90, energy(e)); assertEquals(1.5, e.m_20185_());
    }

    @Test void interceptionSkipsOwnAndOutgoingArrowsTakesOneATimeAndHopsOnlyWhenAllowed() {
        EnderMan e = loyal(-2, .5, 360); CompanionEvents.data(e).m_128405_("TeleportMode", 2);
        Projectile own = arrow(3, -1), away = arrow(2, 1), a = arrow(3, -1), b = shot(EntityType.SMALL_FIREBALL, -2, 1);
        own.setOwner(g.player);
        g.tick(1); assertEquals(1, (a.isRemoved() ? 1 : 0) + (b.isRemoved() ? 1 : 0));
        g.tick(1); assertTrue(a.isRemoved() && b.isRemoved()); assertFalse(own.isRemoved() || away.isRemoved());
        // The test above ends at 90 after one interception, this one at 80 after two, so each
        // costs 10 from a start of 100; TeleportMode 2 keeps the companion at x -2.
        assertEquals(80, energy(e)); assertEquals(-2, e.m_20185_());
        CompanionEvents.data(e).m_128405_("BondPoints", 180); Projectile c = arrow(3, -1); g.tick(1); assertFalse(c.isRemoved());
    }

    @Test void sentinelShieldCutsItsOwnersDamageThenWaits() {
        EnderMan e = g.companion(2, 0, 360); CompoundTag d = CompanionEvents.data(e);
        g.player.hurt(zombie(), 10);
        // 20 minus 10 would leave 10, so 14 means the shield let 6 of the 10 through; energy falls
        // to 75 and a 60-tick wait starts.
        assertEquals(14, g.player.m_21223_()); assertEquals(75, energy(e)); assertEquals(g.level.m_46467_() + 60, d.m_128454_("NextShield"));
        g.player.f_19802_ = 0; g.player.hurt(zombie(), 5); assertEquals(9, g.player.m_21223_());
        d.m_128405_("BondPoints", 600); d.m_128356_("NextShield", 0);
        // During the wait a 5 hit landed in full (14 to 9); at bond 600 with the wait cleared the
        // same hit costs only 1.
        g.player.f_19802_ = 0; g.player.hurt(zombie(), 5); assertEquals(8, g.player.m_21223_());
    }

    @Test void noShieldFromAStayingTiredDistantOrOtherPlayersCompanion() {
        for (int i = 0; i < 4; i++) {
            g = new Game(); EnderMan e = g.companion(i == 2 ? 10 : 2, 0, 360); CompoundTag d = CompanionEvents.data(e);
            // Cases: 0 STAY mode, 1 energy 24, 2 companion at x 10, 3 the hit player is Bob rather
            // than g.player.
            if (i == 0) d.m_128405_("Mode", CompanionCommands.STAY.ordinal()); if (i == 1) d.m_128350_("VoidEnergy", 24);
            var who = i == 3 ? g.server.addPlayer("Bob") : g.player;
            who.hurt(zombie(), 10); assertEquals(10, who.m_21223_(), "case " + i);
        }
    }

    @Test void soulboundCompanionIsRevivedOncePerCooldown() {
        EnderMan e = g.companion(2, 0, 600); CompoundTag d = CompanionEvents.data(e);
        e.hurt(zombie(), 1000);
        assertTrue(e.m_6084_()); assertEquals(10, e.m_21223_()); assertEquals(40, e.f_19802_); assertEquals(60, energy(e));
        assertEquals(g.level.m_46467_() + 1200, d.m_128454_("NextRevive"));
        assertFalse(Game.last(g.player).contains("slain"));
        // Refilled energy does not help: inside the 1200-tick cooldown the second lethal hit
        // kills, and Game.last then holds the death message.
        e.f_19802_ = 0; d.m_128350_("VoidEnergy", 100); e.hurt(zombie(), 1000);
        assertFalse(e.m_6084_()); assertEquals("Enderman was slain by Zombie", Game.last(g.player));
    }
}
