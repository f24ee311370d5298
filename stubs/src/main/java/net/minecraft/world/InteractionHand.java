// Stand-in for the host's InteractionHand (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
