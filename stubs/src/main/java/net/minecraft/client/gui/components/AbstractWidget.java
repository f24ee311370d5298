// Stand-in for the host's AbstractWidget (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget extends GuiComponent implements Widget, GuiEventListener, NarratableEntry {
    public int x, y, width, height;
    public boolean f_93623_ = true, visible = true, focused;
    protected final Component message;
    protected AbstractWidget(int x, int y, int width, int height, Component message) { this.x = x; this.y = y; this.width = width; this.height = height; this.message = message; }
    public Component getMessage() { return message; }
    public boolean isMouseOver(double mx, double my) { return visible && mx >= x && my >= y && mx < x + width && my < y + height; }
    /** A left click inside an active, visible widget. */
    @Override public boolean m_6375_(double mx, double my, int button) {
        // No click sound plays here, unlike the game, which plays the button press sound before
        // onClick.
        if (!f_93623_ || button != 0 || !isMouseOver(mx, my)) return false;
        onClick(mx, my);
        return true;
    }
    public void onClick(double mx, double my) {}
}
