/*
 * An item that opens the book screen on the client when used. A login handler gives each player
 * one copy the first time and grants a fixed list of mod recipes on every login.
 */
package com.lorveto.enderbound.gameplay;

import com.lorveto.enderbound.client.ClientMessages;
import com.lorveto.enderbound.registry.ModItems;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "enderbound")
public final class Enderbook extends Item {
    public Enderbook(Properties properties) { super(properties); }
    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // DistExecutor runs this only on the client, so the client-only class is never touched on
        // a server.
        if (level.f_46443_) DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientMessages.book());
        // Reports success on the client and consume on the server.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }
    @SubscribeEvent public static void login(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;
        // When PlayerPersisted is missing, an empty detached tag comes back, so it is stored again
        // after the flag is set.
        CompoundTag persisted = player.getPersistentData().m_128469_("PlayerPersisted");
        if (!persisted.m_128471_("EnderbookGivenV3")) {
            // With no room in the inventory, the book is dropped at the player instead.
            ItemStack book = new ItemStack(ModItems.ENDERBOOK.get()); if (!player.m_150109_().m_36054_(book)) player.m_36176_(book, false);
            persisted.m_128379_("EnderbookGivenV3", true); player.getPersistentData().m_128365_("PlayerPersisted", persisted);
        }
        // Grants these recipe ids on every login, not only the first.
        player.m_7902_(Arrays.stream(new String[]{"ender_staff","enderbook","ender_whistle","ender_armor","storage_upgrade","sanctuary_core","cosmetic_crystal","trust_potion","kinship_potion","soulbond_potion"}).map(id -> new ResourceLocation("enderbound", id)).toArray(ResourceLocation[]::new));
    }
}
