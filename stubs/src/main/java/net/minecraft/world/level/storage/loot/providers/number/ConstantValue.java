// Stand-in for the host's ConstantValue (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.storage.loot.providers.number;

public class ConstantValue implements NumberProvider {
    public final float value;
    private ConstantValue(float value) { this.value = value; }
    public static ConstantValue m_165692_(float value) { return new ConstantValue(value); }
}
