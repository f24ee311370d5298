/*
 * Keeps a companion's items as an Items list of slot-tagged stacks inside the companion's data
 * tag, and rebuilds a live container from that list on each call. load fills a PersistentInventory
 * sized by the storage upgrade level. Once filled, that container writes the whole list back on
 * the server whenever it is marked changed. occupied, deposit and open each start from a freshly
 * loaded copy. deposit moves stacks into another container and saves what is left, and open shows
 * the storage as a chest screen of one to three rows.
 */
package com.lorveto.enderbound.gameplay;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkHooks;

public final class CompanionStorage {
    public static SimpleContainer load(EnderMan companion) {
        PersistentInventory container = new PersistentInventory(companion);
        // Type id 10 asks for compound entries, so a missing or differently typed Items tag gives
        // an empty list.
        ListTag list = CompanionEvents.data(companion).m_128437_("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            int slot = tag.m_128451_("Slot");
            // Stacks whose Slot lies outside the current size are ignored, e.g. slot 20 when the
            // container has 18 slots.
            if (slot >= 0 && slot < container.m_6643_()) container.m_6836_(slot, ItemStack.m_41712_(tag));
        }
        // Set only after filling, so the slot writes above do not save a half-built list.
        container.ready = true;
        return container;
    }
    public static void save(EnderMan companion, SimpleContainer inventory) {
        ListTag list = new ListTag();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            // Empty slots are skipped, and each saved stack records its index under Slot, which
            // load uses to put it back in place.
            if (!stack.m_41619_()) { CompoundTag tag = stack.m_41739_(new CompoundTag()); tag.m_128405_("Slot", i); list.add(tag); }
        }
        CompanionEvents.data(companion).m_128365_("Items", list);
    }

    /**
     * Counts non-empty slots, not items, on a freshly loaded copy.
     */
    public static int occupied(EnderMan companion) {
        SimpleContainer inventory = load(companion); int count = 0;
        for (int i = 0; i < inventory.m_6643_(); i++) if (!inventory.m_8020_(i).m_41619_()) count++;
        return count;
    }
    /**
     * Returns the total number of items moved; items that fit nowhere stay in the companion's
     * storage.
     */
    public static int deposit(EnderMan companion, Container destination) {
        SimpleContainer source = load(companion); int moved = 0;
        for (int i = 0; i < source.m_6643_(); i++) {
            ItemStack stack = source.m_8020_(i);
            for (int target = 0; target < destination.m_6643_() && !stack.m_41619_(); target++) {
                if (!destination.m_7013_(target, stack)) continue;
                // The per-slot cap is the smaller of the destination's limit and the item's own,
                // e.g. min(64, 16) = 16 for an item that stacks to 16.
                ItemStack current = destination.m_8020_(target); int limit = Math.min(destination.m_6893_(), stack.m_41741_());
                // An empty target slot takes up to limit items split off the source stack.
                if (current.m_41619_()) { int n = Math.min(limit, stack.m_41613_()); destination.m_6836_(target, stack.m_41620_(n)); moved += n; }
                else if (ItemStack.m_150942_(current, stack)) {
                    // A matching stack is topped up to limit: with limit 64 and 60 already there,
                    // 4 move, and a stack already at or over limit takes 0.
                    int n = Math.min(stack.m_41613_(), Math.max(0, limit - current.m_41613_())); current.m_41769_(n); stack.m_41774_(n); moved += n;
                }
            }
        }
        // The source is saved even when nothing moved; the destination is marked changed only if
        // items went in.
        save(companion, source); if (moved > 0) destination.m_6596_(); return moved;
    }

    public static int size(EnderMan companion) {
        // Clamps StorageUpgrade to 0..2 and maps it to 9, 18 or 27 slots; level 5 gives 27 and a
        // negative level gives 9.
        return 9 * (1 + Math.max(0, Math.min(2, CompanionEvents.data(companion).m_128451_("StorageUpgrade"))));
    }

    public static void open(EnderMan companion, ServerPlayer player) {
        SimpleContainer inventory = load(companion);
        NetworkHooks.openGui(player, new SimpleMenuProvider((id, inv, p) ->
                switch (inventory.m_6643_()) {
                    case 18 -> new ChestMenu(MenuType.f_39958_, id, inv, inventory, 2);
                    case 27 -> ChestMenu.m_39237_(id, inv, inventory);
                    default -> new ChestMenu(MenuType.f_39957_, id, inv, inventory, 1);
                }, new TextComponent(companion.m_7755_().getString() + " • Ender Storage")));
    }

    /**
     * Container tied to one companion that saves itself into the companion data and sets the
     * StorageOpen flag while a player has it open.
     */
    private static final class PersistentInventory extends SimpleContainer {
        private final EnderMan companion; private boolean ready;
        PersistentInventory(EnderMan companion) { super(size(companion)); this.companion = companion; }
        /**
         * Saves only after load has finished filling it and only on the server side.
         */
        @Override public void m_6596_() { super.m_6596_(); if (ready && !companion.f_19853_.f_46443_) save(companion, this); }
        @Override public void m_5856_(Player player) {
            CompanionEvents.data(companion).m_128379_("StorageOpen", true);
        }
        @Override public void m_5785_(Player player) {
            CompanionEvents.data(companion).m_128379_("StorageOpen", false);
        }
        /**
         * Usable only while the companion is alive, owned by the player and within 8 blocks, since
         * 64 is compared with the squared distance.
         */
        @Override public boolean m_6542_(Player player) { return companion.m_6084_() && CompanionEvents.owns(companion, player) && player.m_20280_(companion) <= 64.0D; }
    }
    private CompanionStorage() {}
}
