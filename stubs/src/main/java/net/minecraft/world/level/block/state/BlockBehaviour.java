// Stand-in for the host's BlockBehaviour (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.Material;

public abstract class BlockBehaviour {
    protected final Properties properties;
    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        public final Material material;
        public float destroyTime, explosionResistance;
        public SoundType soundType = SoundType.STONE;
        public ToIntFunction<BlockState> lightEmission = state -> 0;
        public boolean canOcclude = true, isRandomlyTicking, hasCollision = true;
        private Properties(Material material) { this.material = material; }
        public static Properties m_60939_(Material material) { return new Properties(material); }
        /**
         * A negative resistance is kept as given here, where the game raises it to zero.
         */
        public Properties m_60913_(float destroyTime, float explosionResistance) { this.destroyTime = destroyTime; this.explosionResistance = explosionResistance; return this; }
        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }
        public Properties m_60918_(SoundType sound) { soundType = sound; return this; }
        public Properties m_60953_(ToIntFunction<BlockState> light) { lightEmission = light; return this; }
        public Properties m_60955_() { canOcclude = false; return this; }
        public Properties m_60977_() { isRandomlyTicking = true; return this; }
        public Properties noCollission() { hasCollision = false; canOcclude = false; return this; }
    }
}
