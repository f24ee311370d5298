// Stand-in for the host's InteractionResultHolder (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world;

/**
 * No getter returns the held object here, unlike the game's getObject.
 */
public class InteractionResultHolder<T> {
    private final InteractionResult result; private final T object;
    public InteractionResultHolder(InteractionResult result, T object) { this.result = result; this.object = object; }
    public static <T> InteractionResultHolder<T> m_19092_(T object, boolean clientSide) { return new InteractionResultHolder<>(InteractionResult.sidedSuccess(clientSide), object); }
    public static <T> InteractionResultHolder<T> pass(T object) { return new InteractionResultHolder<>(InteractionResult.PASS, object); }
    public InteractionResult getResult() { return result; }
}
