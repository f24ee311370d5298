// Stand-in for the host's Component (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

public interface Component extends Message, FormattedText {}
