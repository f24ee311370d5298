// Stand-in for the host's Tag (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.nbt;
public interface Tag {
    Tag m_6426_();
    /** Host only: the tag type id (1 byte, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound, 11 int array). */
    byte getId();
}
