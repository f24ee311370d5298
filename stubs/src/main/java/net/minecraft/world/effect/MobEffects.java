// Stand-in for the host's MobEffects (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect("speed"), f_19611_ = new MobEffect("night_vision");
}
