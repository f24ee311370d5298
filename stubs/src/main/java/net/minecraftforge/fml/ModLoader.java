// Stand-in for the host's ModLoader (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraftforge.fml;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.Registry;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;

/** Loads the mod as Forge does: reads META-INF/mods.toml, constructs its @Mod class, registers its subscribers, then fires registration. */
public final class ModLoader {
    /**
     * One call to load() stands in for Forge's whole loading sequence: it takes only the first
     * modId the regex finds in mods.toml, where Forge parses the TOML and can load several mods,
     * and it fires RegistryEvent.Register for just the five keys listed, where Forge fires it for
     * every registry.
     */
    private static boolean loaded;
    public static String modId;
    public static IEventBus modBus;

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        try {
            URL toml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
            try (InputStream in = toml.openStream()) {
                Matcher m = Pattern.compile("modId\\s*=\\s*\"([a-z0-9_]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                if (!m.find()) throw new IllegalStateException("mods.toml names no modId");
                modId = m.group(1);
            }
            Class<?> modClass = null;
            List<Class<?>> subscribers = new ArrayList<>();
            for (Class<?> c : classesBeside(toml.toURI())) {
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) modClass = c;
                Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (s != null && (s.modid().isEmpty() || s.modid().equals(modId))) subscribers.add(c);
            }
            if (modClass == null) throw new IllegalStateException("No @Mod(\"" + modId + "\") class found");
            ForgeRegistries.BLOCKS.getValues();
            FMLJavaModLoadingContext.begin();
            modBus = FMLJavaModLoadingContext.get().getModEventBus();
            modClass.getConstructor().newInstance();
            for (Class<?> c : subscribers) {
                Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (Arrays.asList(s.value()).contains(FMLEnvironment.dist)) (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
            for (var key : List.of(Registry.f_122901_, Registry.ITEM_REGISTRY, Registry.f_122838_, Registry.f_122881_, Registry.f_194567_)) modBus.post(new RegistryEvent.Register(key));
            if (FMLEnvironment.dist == Dist.CLIENT) EntityRenderers.setup(modBus);
        } catch (Exception e) { throw new IllegalStateException("Mod loading failed", e); }
    }
    /** The classes in the folder or jar that holds mods.toml, found without initialising them. */
    private static List<Class<?>> classesBeside(URI toml) throws Exception {
        Path root = MultiPackResourceManager.path(toml).getParent().getParent();
        List<Class<?>> out = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                String name = root.relativize(f).toString().replace('\\', '/');
                if (name.endsWith(".class") && !name.contains("-")) out.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, ModLoader.class.getClassLoader()));
            }
        }
        return out;
    }
    private ModLoader() {}
}
