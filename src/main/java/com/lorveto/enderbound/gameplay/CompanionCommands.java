/*
 * Lists companion modes with display labels. Modes are stored as ordinals in the Mode tag, so
 * reordering them changes saved modes and the cycling order.
 */
package com.lorveto.enderbound.gameplay;

public enum CompanionCommands {
    FOLLOW("Automatic follow"), STAY("Stay"), GUARD("Guard"), ATTACK("Attack"),
    COLLECT("Collect"), CARRY("Carry"), RESCUE("Rescue"), PATROL("Patrol"),
    PASSIVE("Passive"), TELEPORT("Teleport"), TELEPORT_MODE("Teleport Mode"), BUILD("Build");

    public final String label;
    CompanionCommands(String label) { this.label = label; }
    /**
     * floorMod wraps any int: -1 reads as BUILD and 12 as FOLLOW.
     */
    public static CompanionCommands read(int value) { CompanionCommands[] values = values(); return values[Math.floorMod(value, values.length)]; }
}
