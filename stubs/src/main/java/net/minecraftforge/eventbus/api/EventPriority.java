// Stand-in for the host's EventPriority (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.eventbus.api;

public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
