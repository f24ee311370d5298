// Stand-in for the host's ItemEntity (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack stack;
    private int pickupDelay;
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { super(EntityType.ITEM, level); m_6034_(x, y, z); this.stack = stack; }
    public ItemStack m_32055_() { return stack; }
    public void m_32045_(ItemStack stack) { this.stack = stack; }
    public void m_32060_() { pickupDelay = 10; }
    public void setPickUpDelay(int ticks) { pickupDelay = ticks; }
    public boolean m_32063_() { return pickupDelay > 0; }
    /**
     * Unlike the game's tick, this one gives the item no gravity or motion and never despawns it
     * after 6000 ticks.
     */
    @Override public void tick() { super.tick(); if (pickupDelay > 0) pickupDelay--; if (stack.m_41619_()) m_146870_(); }
    @Override public String toString() { return "Item " + stack; }
}
