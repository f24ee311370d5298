// Stand-in for the host's Minecraft (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

/** The client: its level and player (copies of the integrated server's), the open screen and the renderers. */
public class Minecraft {
    private static Minecraft instance;
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen screen;
    /** The integrated server's player this client plays as. */
    public ServerPlayer serverPlayer;
    public final Font font = new Font();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
    /** The client's resource packs: assets/ on the classpath unless another is put in. */
    public ResourceManager resources = new MultiPackResourceManager("assets");
    private Map<EntityType<?>, EntityRenderer<?>> renderers;
    /** The GUI-scaled window size. */
    public int width = 640, height = 360;

    /**
     * This stub makes the client on the first call. The real getInstance returns the one set at
     * startup.
     */
    public static Minecraft m_91087_() { if (instance == null) instance = new Minecraft(); return instance; }
    public void reset() { f_91073_ = null; f_91074_ = null; screen = null; serverPlayer = null; }
    /** Closes the old screen (removed, never onClose) and initialises the new one. */
    public void m_91152_(Screen next) {
        if (screen != null) screen.m_7861_();
        // Null simply closes the screen here. The real client opens the title screen when there is
        // no level, or the death screen for a dead player.
        screen = next;
        if (next != null) next.m_6575_(this, width, height);
    }
    public ResourceManager m_91098_() { return resources; }
    public ItemInHandRenderer m_91292_() { return itemInHandRenderer; }
    public ItemRenderer getItemRenderer() { return itemRenderer; }
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<T> getRenderer(T entity) {
        if (renderers == null) renderers = EntityRenderers.createEntityRenderers();
        return (EntityRenderer<T>) renderers.get(entity.getType());
    }

    public void join(ServerPlayer player) { serverPlayer = player; ensureLevel(); }
    private void ensureLevel() {
        ServerLevel level = serverPlayer.m_183503_();
        if (f_91073_ != null && f_91073_.m_46472_().equals(level.m_46472_())) return;
        f_91073_ = new ClientLevel(level.m_46472_(), level.m_141937_(), level.m_7465_());
        f_91074_ = new LocalPlayer(f_91073_, serverPlayer.m_142081_(), serverPlayer.m_7755_().getString());
        f_91074_.setId(serverPlayer.m_142049_()); f_91074_.syncFrom(serverPlayer);
        f_91073_.m_7967_(f_91074_);
    }
    /** The spawn packet: the client makes its own copy of a server entity, with the same id. */
    public void spawn(Entity server) {
        ensureLevel();
        Entity copy = server instanceof ItemEntity item ? new ItemEntity(f_91073_, 0, 0, 0, item.m_32055_().m_41777_()) : server instanceof Player ? null : server.getType().m_20615_(f_91073_);
        if (copy == null) return;
        copy.setId(server.m_142049_()); copy.syncFrom(server);
        f_91073_.m_7967_(copy);
    }
    /** One client tick: the level follows the server's (time, moved and removed entities), then the screen ticks. */
    public void tick() {
        if (serverPlayer == null) return;
        ensureLevel();
        ServerLevel level = serverPlayer.m_183503_();
        f_91073_.setGameTime(level.m_46467_());
        for (Entity copy : f_91073_.getAllEntities()) {
            Entity server = level.m_6815_(copy.m_142049_());
            if (server == null || server.isRemoved()) f_91073_.removeEntity(copy); else copy.syncFrom(server);
        }
        if (screen != null) screen.m_96624_();
    }
    /** One frame of the open screen, as the lines it drew. */
    public List<String> render(int mouseX, int mouseY) {
        RenderSystem.LOG.clear();
        if (screen != null) screen.m_6305_(new PoseStack(), mouseX, mouseY, 0);
        return new ArrayList<>(RenderSystem.LOG);
    }
}
