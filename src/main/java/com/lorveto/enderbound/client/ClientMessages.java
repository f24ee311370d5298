/*
 * Client-side handlers for companion network messages. They open the Enderbook or naming screen,
 * or store a synced companion tag on the local entity.
 */
package com.lorveto.enderbound.client;

import com.lorveto.enderbound.network.CompanionNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.monster.EnderMan;

public final class ClientMessages {

	public static void book() {
		Minecraft.m_91087_().m_91152_(new EnderbookScreen());
	}

	public static void state(CompanionNetwork.State message) {
		Minecraft client = Minecraft.m_91087_();
		// The tag is stored only if the client level exists and the id resolves to an EnderMan;
		// other messages are dropped.
		if (client.f_91073_ != null && client.f_91073_.m_6815_(message.entityId()) instanceof EnderMan enderman) {
			// Renderers and models read this persistent-data entry through CompanionEvents.data,
			// so this sync drives what is drawn.
			enderman.getPersistentData().m_128365_("EnderboundCompanion", message.tag());
		}
	}

	public static void name(CompanionNetwork.OpenName message) {
		Minecraft.m_91087_().m_91152_(new CompanionNameScreen(message.entity(), message.current()));
	}

	private ClientMessages() {}
}
