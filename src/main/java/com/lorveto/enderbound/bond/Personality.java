/*
 * Lists the temperaments a companion can have; BondData defaults to LOYAL.
 */
package com.lorveto.enderbound.bond;

public enum Personality {
	LOYAL, SHY, AGGRESSIVE, CURIOUS, GUARDIAN, PLAYFUL
}
