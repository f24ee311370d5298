// Stand-in for the host's LocalPlayer (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, UUID id, String name) { super(level, id, name); }
}
