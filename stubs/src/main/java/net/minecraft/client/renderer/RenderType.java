// Stand-in for the host's RenderType (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.renderer;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    public final String name; public final ResourceLocation texture;
    public RenderType(String name, ResourceLocation texture) { this.name = name; this.texture = texture; }
    public static RenderType m_110458_(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull", texture); }
    public static RenderType m_110488_(ResourceLocation texture) { return new RenderType("eyes", texture); }
    /**
     * Compares by name and texture; the game returns one cached instance per texture instead.
     */
    @Override public boolean equals(Object o) { return o instanceof RenderType r && r.name.equals(name) && Objects.equals(r.texture, texture); }
    @Override public int hashCode() { return Objects.hash(name, texture); }
    @Override public String toString() { return name + "(" + texture + ")"; }
}
