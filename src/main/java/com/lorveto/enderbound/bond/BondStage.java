/*
 * Lists the five stages of a bond, from STRANGER to SOULBOUND.
 */
package com.lorveto.enderbound.bond;

public enum BondStage {
	STRANGER, CURIOUS, TRUSTING, BONDED, SOULBOUND
}
