// Stand-in for the host's NetworkDirection (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.network;

public enum NetworkDirection { PLAY_TO_SERVER, PLAY_TO_CLIENT, LOGIN_TO_SERVER, LOGIN_TO_CLIENT }
