// Stand-in for the host's MinecraftServer (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.event.TickEvent;

public abstract class MinecraftServer implements CommandSource {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final RecipeManager recipes = new RecipeManager();
    private final Commands commands = new Commands();
    public final Map<ResourceLocation, LootTable> lootTables = new LinkedHashMap<>();
    public final Map<ResourceLocation, BiomeGenerationSettingsBuilder> biomes = new LinkedHashMap<>();
    /** Game rules and server settings. */
    public boolean pvp = true, mobGriefing = true;
    /** What the console printed. */
    public final List<String> log = new ArrayList<>();

    protected ServerLevel createLevel(ResourceKey<Level> key, int minBuildHeight) { ServerLevel level = new ServerLevel(this, key, minBuildHeight); levels.put(key, level); return level; }
    public ServerLevel m_129783_() { return levels.get(Level.OVERWORLD); }
    public PlayerList m_6846_() { return playerList; }
    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }
    public boolean m_129799_() { return pvp; }
    public Collection<ServerLevel> getAllLevels() { return levels.values(); }
    public RecipeManager getRecipeManager() { return recipes; }
    public Commands getCommands() { return commands; }
    /**
     * The source sits at 0 0 0 here, while the game places the server's command source at the
     * overworld spawn point.
     */
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, new Vec3(0, 0, 0), m_129783_(), 4, null); }
    public void m_6352_(Component message, UUID sender) { log.add(message.getString()); }
    /**
     * Only the levels tick between the two events here, while the game's server tick also runs
     * connections, the player list and autosaves.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (ServerLevel level : levels.values()) level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
}
