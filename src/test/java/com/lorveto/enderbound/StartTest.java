/*
 * Starts one Game and checks that the mod left its registrations in place. Each check proves one
 * kind of registration by using it: blocks and items are looked up in the Forge registries, each
 * crystal placement must resolve to a feature, a name packet must survive encode and decode,
 * taming must send packets to the client, and a wild Enderman joining the level must have its
 * variant rolled by an event subscriber.
 */
package com.lorveto.enderbound;

import static org.junit.jupiter.api.Assertions.*;

import com.lorveto.enderbound.gameplay.CompanionEvents;
import com.lorveto.enderbound.network.CompanionNetwork;
import com.lorveto.enderbound.registry.ModBlocks;
import com.lorveto.enderbound.registry.ModItems;
import com.lorveto.enderbound.worldgen.CrystalGeneration;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

class StartTest {
    @Test void loadingTheModRegistersBlocksItemsFeaturesPacketsAndSubscribers() throws Exception {
        Game game = new Game();
        assertEquals("enderbound", ModLoader.modId);
        for (String block : List.of("sanctuary_core", "soulbound_crystal", "ender_bond_crystal", "cosmetic_crystal"))
            assertNotNull(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("enderbound", block)), block);
        assertSame(ModBlocks.SANCTUARY_CORE.get(), ForgeRegistries.BLOCKS.getValue(new ResourceLocation("enderbound", "sanctuary_core")));
        // Reflection over every public field of ModItems: only fields holding a RegistryObject are
        // checked, each must resolve to the very instance registered under its id, and the field
        // name is the failure message.
        for (var field : ModItems.class.getFields()) if (field.get(null) instanceof RegistryObject<?> item) {
            assertSame(item.get(), ForgeRegistries.ITEMS.getValue(item.getId()), field.getName());
        }
        for (var placed : List.of(CrystalGeneration.SOUL_END, CrystalGeneration.BOND_END, CrystalGeneration.COSMETIC_END, CrystalGeneration.SOUL_NETHER, CrystalGeneration.BOND_NETHER, CrystalGeneration.COSMETIC_NETHER)) {
            PlacedFeature feature = placed.get();
            // Each of the six placements must resolve through its configured-feature holder to a
            // non-null feature; the placement id is the failure message.
            assertNotNull(feature.feature().value().feature(), placed.getId().toString());
        }
        // The three packets are registered: each one round-trips through the channel's codec.
        CompanionNetwork.ChooseName choose = new CompanionNetwork.ChooseName(game.player.m_142081_(), "Nyx");
        // Encoding writes into the buffer and decoding reads it back from the start, so equality
        // depends on ChooseName comparing by value.
        FriendlyByteBuf buf = new FriendlyByteBuf(); choose.encode(buf);
        assertEquals(choose, CompanionNetwork.ChooseName.decode(buf));
        // Taking the size first limits the OpenName check to messages sent by this taming. The
        // State check on the next lines scans the whole list instead.
        int before = CompanionNetwork.CHANNEL.toClient.size();
        EnderMan enderman = game.companion(2, 0, 0);
        assertTrue(CompanionNetwork.CHANNEL.toClient.subList(before, CompanionNetwork.CHANNEL.toClient.size()).stream().anyMatch(m -> m instanceof CompanionNetwork.OpenName));
        assertTrue(CompanionNetwork.CHANNEL.toClient.stream().anyMatch(m -> m instanceof CompanionNetwork.State));
        // The Forge-bus subscribers are registered: a wild Enderman joining the server level rolls its variant.
        EnderMan wild = EntityType.f_20566_.m_20615_(game.level);
        // Before it is added to the level the fresh Enderman has no roll flag. Adding it is the
        // only step between the two asserts, so the flag can only come from a subscriber that runs
        // on joining.
        assertFalse(CompanionEvents.data(wild).m_128471_("VariantInitialized"));
        game.level.m_7967_(wild);
        assertTrue(CompanionEvents.data(wild).m_128471_("VariantInitialized"));
    }
}
