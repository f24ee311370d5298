// Stand-in for the host's MenuType (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
    /**
     * Only the one- to three-row chest types exist here.
     */
    public static final MenuType<ChestMenu> f_39957_ = new MenuType<>("generic_9x1"), f_39958_ = new MenuType<>("generic_9x2"), f_39959_ = new MenuType<>("generic_9x3");
    public final String name;
    private MenuType(String name) { this.name = name; }
}
