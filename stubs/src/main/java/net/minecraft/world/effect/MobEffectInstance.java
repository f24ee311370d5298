// Stand-in for the host's MobEffectInstance (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect; private final int amplifier;
    private int duration;
    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this.effect = effect; this.duration = duration; this.amplifier = amplifier; }
    public MobEffect getEffect() { return effect; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
    public int tickDown() { return --duration; }
}
