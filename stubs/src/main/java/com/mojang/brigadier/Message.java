// Stand-in for the host's Message (Minecraft 1.18.2 with Forge 40), not the real game.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
