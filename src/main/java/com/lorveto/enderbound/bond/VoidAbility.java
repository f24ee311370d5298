/*
 * Lists the protective void abilities a companion can use.
 */
package com.lorveto.enderbound.bond;

public enum VoidAbility {
	PROTECTIVE_TELEPORT, PROJECTILE_INTERCEPTION, VOID_SHIELD,
	REVENGE, EMERGENCY_RESCUE, NIGHT_WATCH
}
