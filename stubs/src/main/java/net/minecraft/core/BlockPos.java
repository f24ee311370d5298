// Stand-in for the host's BlockPos (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) { super(x, y, z); }
    public BlockPos(double x, double y, double z) { super((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public BlockPos m_142082_(int dx, int dy, int dz) { return new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz); }
    public BlockPos m_7494_() { return m_6630_(1); }
    public BlockPos m_7495_() { return m_6630_(-1); }
    public BlockPos m_6630_(int n) { return m_142082_(0, n, 0); }
    public BlockPos m_142127_() { return relative(Direction.NORTH); }
    public BlockPos m_142128_() { return relative(Direction.SOUTH); }
    public BlockPos m_142126_() { return relative(Direction.EAST); }
    public BlockPos m_142125_() { return relative(Direction.WEST); }
    public BlockPos relative(Direction d) { return m_142082_(d.x, d.y, d.z); }
    /** Packs 26 bits of x, 26 of z and 12 of y, as the game does. */
    public long m_121878_() { return ((long) m_123341_() & 0x3FFFFFFL) << 38 | ((long) m_123343_() & 0x3FFFFFFL) << 12 | (long) m_123342_() & 0xFFFL; }
    public static BlockPos m_122022_(long packed) { return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38)); }
}
