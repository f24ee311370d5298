// Stand-in for the host's Screen (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Widget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public abstract class Screen extends GuiComponent implements Widget, GuiEventListener {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected ItemRenderer f_96542_;
    public int f_96543_, f_96544_;
    protected Font f_96547_;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Widget> renderables = new ArrayList<>();
    private GuiEventListener focused;
    protected Screen(Component title) { f_96539_ = title; }
    public Component getTitle() { return f_96539_; }
    public List<GuiEventListener> children() { return children; }
    /** Stores the client, its renderers and the GUI size, clears the widgets and runs init. */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft; f_96542_ = minecraft.getItemRenderer(); f_96547_ = minecraft.font; f_96543_ = width; f_96544_ = height;
        children.clear(); renderables.clear(); focused = null;
        m_7856_();
    }
    protected void m_7856_() {}
    public void m_96624_() {}
    public void m_7861_() {}
    public void m_7379_() { f_96541_.m_91152_(null); }
    public boolean m_7043_() { return true; }
    /** Esc closes when the screen allows it, Tab moves the focus, other keys go to the focused child. */
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        if (key == 256 && m_7043_()) { m_7379_(); return true; }
        // Tab takes the next child in list order, wrapping; the game asks each child whether it
        // accepts focus, and Shift goes backwards.
        if (key == 258 && !children.isEmpty()) { m_94718_(children.get((children.indexOf(focused) + 1) % children.size())); return true; }
        return focused != null && focused.m_7933_(key, scanCode, modifiers);
    }
    public boolean m_5534_(char c, int modifiers) { return focused != null && focused.m_5534_(c, modifiers); }
    public boolean m_6375_(double x, double y, int button) {
        for (GuiEventListener child : new ArrayList<>(children)) if (child.m_6375_(x, y, button)) { m_94718_(child); return true; }
        return false;
    }
    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) { for (Widget w : renderables) w.m_6305_(pose, mouseX, mouseY, partialTick); }
    /**
     * A flat translucent fill; the game draws a gradient inside a level and a dirt texture outside
     * one.
     */
    public void m_7333_(PoseStack pose) { m_93172_(pose, 0, 0, f_96543_, f_96544_, 0xC0101010); }
    /**
     * Logs only the item name; the game draws the full tooltip box with all its lines.
     */
    protected void m_6057_(PoseStack pose, ItemStack stack, int mouseX, int mouseY) { RenderSystem.LOG.add("tooltip [" + stack.m_41786_().getString() + "] at " + mouseX + "," + mouseY); }
    protected <T extends GuiEventListener & Widget & NarratableEntry> T m_142416_(T widget) { renderables.add(widget); children.add(widget); return widget; }
    public void m_94718_(GuiEventListener listener) {
        if (focused instanceof AbstractWidget w) w.focused = false;
        focused = listener;
        if (listener instanceof AbstractWidget w) w.focused = true;
    }
}
