/*
 * Modal screen for naming a newly bonded companion. A 32-character field is prefilled with the
 * current name. Confirm, the random-name button, Enter and closing the screen all go through
 * finish, which sends ChooseName to the server and closes the screen.
 */
package com.lorveto.enderbound.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.lorveto.enderbound.network.CompanionNetwork;

import java.util.UUID;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.TextComponent;

public final class CompanionNameScreen extends Screen {

	private final UUID entity;
	/**
	 * This field is updated on each edit, so when init rebuilds the widgets (for example after a
	 * resize) the typed text comes back.
	 */
	private String current;
	private EditBox name;

	public CompanionNameScreen(UUID entity, String current) {
		super(new TextComponent("Your new companion"));
		this.entity = entity;
		this.current = current;
	}

	@Override
	protected void m_7856_() {
		name = m_142416_(new EditBox(f_96547_, f_96543_ / 2 - 110, f_96544_ / 2 - 12, 220, 20, new TextComponent("Name")));
		name.m_94199_(32);
		name.m_94144_(current);
		name.m_94151_(value -> current = value);
		m_94718_(name);
		m_142416_(new Button(f_96543_ / 2 - 110, f_96544_ / 2 + 22, 105, 20,
			new TextComponent("Confirm"), button -> finish()));
		m_142416_(new Button(f_96543_ / 2 + 5, f_96544_ / 2 + 22, 105, 20,
			new TextComponent("Random name"), button -> { name.m_94144_(""); finish(); }));
	}

	private void finish() {
		// The UUID given at construction is sent along with the field's text, so the server can
		// tell which companion to name.
		CompanionNetwork.CHANNEL.sendToServer(new CompanionNetwork.ChooseName(entity, name.m_94155_()));
		// Closing here means each path through finish sends once and then leaves the screen.
		f_96541_.m_91152_(null);
	}

	@Override
	public void m_96624_() { name.m_94120_(); }

	@Override
	public void m_7379_() { finish(); }

	@Override
	public boolean m_7043_() { return false; }

	@Override
	public boolean m_7933_(int key, int scanCode, int modifiers) {
		// Enter or keypad Enter confirms the name
		if (key == 257 || key == 335) { finish(); return true; }
		return super.m_7933_(key, scanCode, modifiers);
	}

	@Override
	public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partial) {
		m_7333_(pose);
		m_93215_(pose, f_96547_, f_96539_, f_96543_ / 2, f_96544_ / 2 - 55, 0xDDAAFF);
		m_93208_(pose, f_96547_, "Scegli un nome \u2022 massimo 32 caratteri", f_96543_ / 2, f_96544_ / 2 - 35, 0xFFFFFF);
		super.m_6305_(pose, mouseX, mouseY, partial);
	}
}
