// Stand-in for the host's TextComponent (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.network.chat;

public class TextComponent implements Component {
    private final String text;
    public TextComponent(String text) { this.text = text; }
    public String getString() { return text; }
    @Override public String toString() { return text; }
    @Override public boolean equals(Object o) { return o instanceof TextComponent t && t.text.equals(text); }
    @Override public int hashCode() { return text.hashCode(); }
}
