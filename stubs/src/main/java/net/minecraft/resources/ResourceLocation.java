// Stand-in for the host's ResourceLocation (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace, path;
    public ResourceLocation(String namespace, String path) {
        // Bad characters throw IllegalArgumentException here, not the game's
        // ResourceLocationException, and an empty path is refused, which the game's per-character
        // check allows.
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) throw new IllegalArgumentException("Non [a-z0-9_.-] character in location: " + namespace + ":" + path);
        this.namespace = namespace; this.path = path;
    }
    /**
     * An id such as ":stone" throws here, because the namespace comes out empty, while the game
     * reads it as minecraft:stone.
     */
    public ResourceLocation(String id) { this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1)); }
    public String m_135827_() { return namespace; }
    public String m_135815_() { return path; }
    public static ResourceLocation m_135820_(String id) { try { return new ResourceLocation(id); } catch (IllegalArgumentException e) { return null; } }
    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) { return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path); }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    public int compareTo(ResourceLocation o) { return toString().compareTo(o.toString()); }
}
