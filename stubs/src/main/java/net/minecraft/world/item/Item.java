// Stand-in for the host's Item (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    /** Each block's item form, filled as block items are made. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final int maxStackSize;
    public final CreativeModeTab category;
    public Item(Item.Properties properties) { maxStackSize = properties.maxStackSize; category = properties.category; }
    public Item m_5456_() { return this; }
    public int getMaxStackSize() { return maxStackSize; }
    /** The English name, from the id: "ender_pearl" reads "Ender Pearl". */
    public Component getDescription() {
        // The game returns a translatable component keyed by the item's description id, while this
        // stub builds plain English text from the registry path.
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        StringBuilder out = new StringBuilder();
        for (String word : (id == null ? "item" : id.m_135815_()).split("_")) out.append(out.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        return new TextComponent(out.toString());
    }
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.pass(player.m_21120_(hand)); }
    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
    @Override public String toString() { return String.valueOf(ForgeRegistries.ITEMS.getKey(this)); }

    public static class Properties {
        int maxStackSize = 64; CreativeModeTab category;
        public Properties m_41487_(int size) { maxStackSize = size; return this; }
        public Properties m_41491_(CreativeModeTab tab) { category = tab; return this; }
    }
}
