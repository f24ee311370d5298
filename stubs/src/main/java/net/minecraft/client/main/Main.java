// Stand-in for the host's Main (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.main;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** The example: loads the mod, starts the integrated server with one player and one wild Enderman, and plays the taming scene as the game turns clicks into events, printing what the player sees. */
public class Main {
    private static int seen;
    /**
     * Ignores its arguments; the game's Main parses them and starts the client.
     */
    public static void main(String[] args) {
        IntegratedServer server = new IntegratedServer().start();
        ServerPlayer player = server.addPlayer("Alex");
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42584_, 16));
        EnderMan enderman = EntityType.f_20566_.m_20615_(server.m_129783_());
        enderman.m_7678_(3.5, 0, .5, 0, 0);
        server.m_129783_().m_7967_(enderman);
        server.tick();
        Minecraft client = Minecraft.m_91087_();
        System.out.println("Alex holds 16 Ender Pearls; a wild Enderman stands 3 blocks away.");
        for (int offer = 1; !(client.screen instanceof net.minecraft.client.gui.screens.Screen) && offer <= 16; offer++) {
            System.out.println("> Right-click the Enderman with a pearl (offer " + offer + ")");
            player.interactOn(enderman, InteractionHand.MAIN_HAND);
            show(player);
            for (int t = 0; t < 140; t++) server.tick();
        }
        System.out.println("The screen \"" + client.screen.getTitle().getString() + "\" opens:");
        client.render(0, 0).forEach(line -> System.out.println("  | " + line));
        System.out.println("> Type \"Nyx\" and click Confirm");
        for (char c : "Nyx".toCharArray()) client.screen.m_5534_(c, 0);
        AbstractWidget confirm = (AbstractWidget) client.screen.children().get(1);
        client.screen.m_6375_(confirm.x + 1, confirm.y + 1, 0);
        server.tick();
        System.out.println("The screen is " + (client.screen == null ? "closed" : "open") + "; the Enderman's name tag reads \"" + client.f_91073_.m_6815_(enderman.m_142049_()).m_7755_().getString() + "\".");
        System.out.println("> Right-click it with an empty hand");
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        player.interactOn(enderman, InteractionHand.MAIN_HAND);
        show(player);
    }
    private static void show(ServerPlayer player) {
        List<String> lines = player.messages.subList(seen, player.messages.size());
        lines.forEach(line -> System.out.println("  Alex sees: " + line));
        seen = player.messages.size();
    }
}
