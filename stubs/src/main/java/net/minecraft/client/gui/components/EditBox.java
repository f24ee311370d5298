// Stand-in for the host's EditBox (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private Consumer<String> responder;
    public EditBox(Font font, int x, int y, int width, int height, Component narration) { super(x, y, width, height, narration); }
    public void m_94199_(int length) { maxLength = length; if (value.length() > length) set(value.substring(0, length)); }
    public void m_94144_(String text) { set(text.length() > maxLength ? text.substring(0, maxLength) : text); }
    public void m_94151_(Consumer<String> responder) { this.responder = responder; }
    public String m_94155_() { return value; }
    public void m_94120_() {}
    private void set(String text) { value = text; if (responder != null) responder.accept(text); }
    @Override public boolean m_5534_(char c, int modifiers) {
        if (!focused || !visible || c < ' ' || c == 127) return false;
        // Appends at the end, unlike the game's box, which inserts at the cursor.
        if (value.length() < maxLength) set(value + c);
        return true;
    }
    /** Backspace deletes the last character. */
    @Override public boolean m_7933_(int key, int scanCode, int modifiers) {
        // Only backspace, on the last character; the game also handles arrows, delete and
        // shortcuts.
        if (!focused || key != 259) return false;
        if (!value.isEmpty()) set(value.substring(0, value.length() - 1));
        return true;
    }
    @Override public void onClick(double mx, double my) { focused = true; }
    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        if (visible) RenderSystem.LOG.add(String.format("edit box [%s%s] at %d,%d size %dx%d", value, focused ? "_" : "", x, y, width, height));
    }
}
