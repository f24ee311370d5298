// Stand-in for the host's IntegratedServer (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client.server;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome.BiomeCategory;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.server.ServerLifecycleHooks;

/** The server a client game runs in-process: overworld, nether and end; its first player is the client's. */
public class IntegratedServer extends MinecraftServer {
    private static final String[] CHESTS = {"bastion_bridge", "bastion_other", "bastion_hoglin_stable", "bastion_treasure", "nether_bridge", "ruined_portal", "simple_dungeon"};
    public IntegratedServer() { createLevel(Level.OVERWORLD, -64); createLevel(Level.NETHER, 0); createLevel(Level.END, 0); }
    /** Loads the mods once, then does what starting a server does: recipes, commands, biomes, loot tables. */
    public IntegratedServer start() {
        ModLoader.load();
        ServerLifecycleHooks.setCurrentServer(this);
        getRecipeManager().load();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(getCommands().getDispatcher()));
        // Only these six biomes get a BiomeLoadingEvent; Forge fires one for every biome the game
        // loads.
        String[][] biomeList = {{"plains", "PLAINS"}, {"forest", "FOREST"}, {"nether_wastes", "NETHER"}, {"soul_sand_valley", "NETHER"}, {"the_end", "THEEND"}, {"end_highlands", "THEEND"}};
        for (String[] b : biomeList) {
            BiomeGenerationSettingsBuilder generation = new BiomeGenerationSettingsBuilder();
            MinecraftForge.EVENT_BUS.post(new BiomeLoadingEvent(new ResourceLocation(b[0]), BiomeCategory.valueOf(b[1]), generation));
            biomes.put(new ResourceLocation(b[0]), generation);
        }
        for (String chest : CHESTS) {
            ResourceLocation id = new ResourceLocation("chests/" + chest); LootTable table = new LootTable();
            // A cancelled event drops the table here; Forge instead uses the empty loot table.
            if (!MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(id, table))) lootTables.put(id, table);
        }
        Minecraft.m_91087_().reset();
        return this;
    }
    /** A player joins the overworld at 0.5, 0, 0.5; the first one is this client's player. */
    public ServerPlayer addPlayer(String name) {
        ServerPlayer player = new ServerPlayer(this, m_129783_(), name);
        player.m_6034_(.5, 0, .5);
        m_6846_().getPlayers().add(player);
        m_129783_().m_7967_(player);
        if (Minecraft.m_91087_().serverPlayer == null) Minecraft.m_91087_().join(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }
    /** One game tick: the server's, then the client's. */
    @Override public void tick() { super.tick(); Minecraft.m_91087_().tick(); }
}
