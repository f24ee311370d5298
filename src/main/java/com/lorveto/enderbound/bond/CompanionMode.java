/*
 * Lists the companion behaviour modes, with FOLLOW as the default.
 */
package com.lorveto.enderbound.bond;

public enum CompanionMode {
	FOLLOW, STAY, GUARD, ATTACK, COLLECT, CARRY, RESCUE, PATROL, PASSIVE, TELEPORT, TELEPORT_MODE;
}
