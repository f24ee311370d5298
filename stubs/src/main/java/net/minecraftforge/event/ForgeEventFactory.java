// Stand-in for the host's ForgeEventFactory (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.event;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityMobGriefingEvent;
import net.minecraftforge.eventbus.api.Event;

public final class ForgeEventFactory {
    /** EntityMobGriefingEvent decides; by default the server's mobGriefing game rule does. */
    public static boolean getMobGriefingEvent(Level level, Entity entity) {
        EntityMobGriefingEvent event = new EntityMobGriefingEvent(entity);
        MinecraftForge.EVENT_BUS.post(event);
        // Non-server levels always allow here; Forge reads their game rule.
        return event.getResult() == Event.Result.DEFAULT ? !(level instanceof ServerLevel s) || s.m_142572_().mobGriefing : event.getResult() == Event.Result.ALLOW;
    }
    private ForgeEventFactory() {}
}
