/*
 * Registers the mod's items under the enderbound namespace, among them block items for the
 * sanctuary core and the three crystals. Those block items call get() on ModBlocks entries inside
 * their suppliers, so the blocks are looked up only when item registration runs, which Forge
 * performs after block registration.
 */
package com.lorveto.enderbound.registry;

import com.lorveto.enderbound.gameplay.CrystalBlockItem;
import com.lorveto.enderbound.gameplay.Enderbook;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "enderbound");
    /** Registered without a creative tab. */
    private static RegistryObject<Item> legacy(String n) { return ITEMS.register(n, () -> new Item(new Item.Properties().m_41487_(1))); }
    /**
     * Same as legacy but also placed in tab f_40753_; used for the armor, upgrade and potion
     * items.
     */
    private static RegistryObject<Item> single(String n) { return ITEMS.register(n, () -> new Item(new Item.Properties().m_41491_(CreativeModeTab.f_40753_).m_41487_(1))); }
    /**
     * The three crystal items differ only in their block and the value passed to m_41487_: 16 for
     * the bond and cosmetic crystals, 1 for the soulbound crystal.
     */
    public static final RegistryObject<Item> ENDER_BOND_CRYSTAL = ITEMS.register("ender_bond_crystal", () -> new CrystalBlockItem(ModBlocks.ENDER_BOND_CRYSTAL.get(), new Item.Properties().m_41491_(CreativeModeTab.f_40753_).m_41487_(16)));
    public static final RegistryObject<Item> SOULBOUND_CRYSTAL = ITEMS.register("soulbound_crystal", () -> new CrystalBlockItem(ModBlocks.SOULBOUND_CRYSTAL.get(), new Item.Properties().m_41491_(CreativeModeTab.f_40753_).m_41487_(1)));
    public static final RegistryObject<Item> COSMETIC_CRYSTAL = ITEMS.register("cosmetic_crystal", () -> new CrystalBlockItem(ModBlocks.COSMETIC_CRYSTAL.get(), new Item.Properties().m_41491_(CreativeModeTab.f_40753_).m_41487_(16)));
    public static final RegistryObject<Item> ENDER_WHISTLE = ITEMS.register("ender_whistle", () -> new Item(new Item.Properties().m_41491_(CreativeModeTab.f_40753_).m_41487_(16)));
    public static final RegistryObject<Item> VOID_SHARD = ITEMS.register("void_shard", () -> new Item(new Item.Properties().m_41491_(CreativeModeTab.f_40753_).m_41487_(16)));
    public static final RegistryObject<Item> ENDER_STAFF = ITEMS.register("ender_staff", () -> new Item(new Item.Properties().m_41491_(CreativeModeTab.f_40753_).m_41487_(1)));
    public static final RegistryObject<Item> ENDER_ARMOR = single("ender_armor");
    /**
     * Four separate entries on one line, each a plain Item from legacy, while ENDER_ARMOR above
     * comes from single and so sits in the tab.
     */
    public static final RegistryObject<Item> ENDER_HELMET=legacy("ender_helmet"), ENDER_CHESTPLATE=legacy("ender_chestplate"), ENDER_LEGGINGS=legacy("ender_leggings"), ENDER_BOOTS=legacy("ender_boots");
    public static final RegistryObject<Item> STORAGE_UPGRADE = single("storage_upgrade");
    public static final RegistryObject<Item> TRUST_POTION = single("trust_potion"), KINSHIP_POTION = single("kinship_potion"), SOULBOND_POTION = single("soulbond_potion");
    public static final RegistryObject<Item> ENDERBOOK = ITEMS.register("enderbook", () -> new Enderbook(new Item.Properties().m_41491_(CreativeModeTab.f_40753_).m_41487_(1)));
    /**
     * Unlike every other item here, the sanctuary core's properties never call m_41487_, so it
     * keeps the default Item.Properties value.
     */
    public static final RegistryObject<Item> SANCTUARY_CORE = ITEMS.register("sanctuary_core", () -> new BlockItem(ModBlocks.SANCTUARY_CORE.get(), new Item.Properties().m_41491_(CreativeModeTab.f_40753_)));
    private ModItems() { }
}
