/*
 * Derives a companion's bond state from its data tag. It gives the pearl cost to tame by rarity, a
 * level from 0 to 5, a title per level, the minimum level each command needs, and the next mode to
 * cycle to. migrate upgrades owned records to schema 3.
 */
package com.lorveto.enderbound.gameplay;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.monster.EnderMan;

public final class BondProgression {
    private BondProgression() {}
    /**
     * RareAlbino is checked first, so a tag with both rarity flags costs 12 pearls.
     */
    public static int tamePearls(CompoundTag tag) { return tag.m_128471_("RareAlbino") ? 12 : tag.m_128471_("RareGreen") ? 8 : 4; }
    public static int level(CompoundTag tag) {
        if (!tag.m_128403_("Owner")) return 0;
        int score = tag.m_128451_("BondPoints");
        // A tag with no Owner is level 0 whatever its points. For example, 200 points is level 3,
        // because it is at least 180 but below 360.
        if (score >= 600) return 5; if (score >= 360) return 4; if (score >= 180) return 3; if (score >= 60) return 2; return 1;
    }
    /**
     * The level is clamped to 0..5, so 9 maps to "Soulbound" and -1 to "Stranger".
     */
    public static String title(int level) { return new String[]{"Stranger","Companion","Protector","Helper","Sentinel","Soulbound"}[Math.max(0,Math.min(5,level))]; }
    public static int required(CompanionCommands command) {
        return switch (command) {
            case GUARD, ATTACK, PATROL -> 2; case COLLECT, CARRY, BUILD -> 3; case RESCUE, TELEPORT -> 5;
            default -> 1;
        };
    }
    public static CompanionCommands next(CompoundTag tag) {
        CompanionCommands[] all = CompanionCommands.values();
        // floorMod keeps a negative or oversized stored Mode inside the array.
        int pos = Math.floorMod(tag.m_128451_("Mode"), all.length);
        // i runs from 1 to length, so every other command is tried in enum order and the current
        // one comes last. FOLLOW and ATTACK are never chosen. At level 1 from STAY, GUARD through
        // PATROL need more and PASSIVE is returned.
        for (int i = 1; i <= all.length; i++) {
            CompanionCommands candidate = all[(pos+i) % all.length];
            if (candidate != CompanionCommands.FOLLOW && candidate != CompanionCommands.ATTACK && required(candidate) <= level(tag)) return candidate;
        }
        // Reached at level 0, because every command needs at least level 1.
        return CompanionCommands.PASSIVE;
    }
    public static void migrate(EnderMan enderman) {
        CompoundTag tag = CompanionEvents.data(enderman);
        // Writing schema 3 makes this run once per owned record. It sets OfferedPearls to the tame
        // cost, zeroes BondPoints and sets VoidEnergy to 100.
        if (tag.m_128403_("Owner") && tag.m_128451_("BondSchema") < 3) {
            tag.m_128405_("BondSchema", 3); tag.m_128405_("OfferedPearls", tamePearls(tag)); tag.m_128405_("BondPoints", 0); tag.m_128350_("VoidEnergy", 100F);
        }
    }
}
