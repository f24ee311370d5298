package com.lorveto.enderbound;

import com.lorveto.enderbound.gameplay.CompanionEvents;

import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

/** A started game for tests: the mod loaded, the integrated server with its client, a stone floor at y -1 and the player Alex at 0.5, 0, 0.5. */
public final class Game {
    /**
     * Field initializers run in order, so the server is started before level is read from it on
     * the next line.
     */
    public final IntegratedServer server = new IntegratedServer().start();
    public final ServerLevel level = server.m_129783_();
    public final Minecraft client = Minecraft.m_91087_();
    public final ServerPlayer player;

    /**
     * The floor is placed before Alex joins. A radius of 16 covers x and z from -16 to 16, which
     * is 33 by 33 or 1089 stone blocks.
     */
    public Game() { floor(level, 16); player = server.addPlayer("Alex"); player.permissionLevel = 2; }

    public static void floor(Level level, int radius) {
        for (int x = -radius; x <= radius; x++) for (int z = -radius; z <= radius; z++) level.m_7731_(new BlockPos(x, -1, z), Blocks.STONE.m_49966_(), 2);
    }
    public void tick(int ticks) { for (int i = 0; i < ticks; i++) server.tick(); }

    /** A plain wild Enderman (its variant already rolled as plain), added to the level at x, 0, z. */
    public EnderMan wild(double x, double z) {
        EnderMan enderman = EntityType.f_20566_.m_20615_(level);
        enderman.m_7678_(x, 0, z, 0, 0);
        CompoundTag tag = CompanionEvents.data(enderman);
        // These are set before the add because a joining Enderman rolls its variant only while
        // VariantInitialized is false, so this one stays plain.
        tag.m_128379_("VariantInitialized", true); tag.m_128379_("RareAlbino", false); tag.m_128379_("RareGreen", false);
        level.m_7967_(enderman);
        return enderman;
    }
    /** A wild Enderman tamed by Alex through /enderbound tame, then given these bond points. */
    public EnderMan companion(double x, double z, int bondPoints) {
        EnderMan enderman = wild(x, z);
        command(player, "enderbound tame " + enderman.m_142081_());
        // This is written after taming, which starts the bond at 0 points. Set any earlier, the
        // value would be overwritten.
        CompanionEvents.data(enderman).m_128405_("BondPoints", bondPoints);
        return enderman;
    }
    public int command(ServerPlayer source, String command) { return server.getCommands().performCommand(source.createCommandSourceStack(), command); }
    /** A right click on the entity with that stack in the main hand. */
    public InteractionResult click(Player who, Entity target, ItemStack held) { who.setItemInHand(InteractionHand.MAIN_HAND, held); return who.interactOn(target, InteractionHand.MAIN_HAND); }
    /**
     * Returns an empty string when the player has had no message yet.
     */
    public static String last(Player player) { return player.messages.isEmpty() ? "" : player.messages.get(player.messages.size() - 1); }
}
