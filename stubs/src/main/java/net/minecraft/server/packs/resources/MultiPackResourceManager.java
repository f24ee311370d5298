// Stand-in for the host's MultiPackResourceManager (Minecraft 1.18.2 with Forge 40), not the real game.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

/** The packs are the classpath: assets/<ns>/... for the client, data/<ns>/... for the server. */
public class MultiPackResourceManager implements ResourceManager {
    private final String type;
    public MultiPackResourceManager(String type) { this.type = type; }
    public Resource m_142591_(ResourceLocation id) throws IOException {
        URL url = getClass().getClassLoader().getResource(type + "/" + id.m_135827_() + "/" + id.m_135815_());
        if (url == null) throw new FileNotFoundException(id.toString());
        return () -> { try { return url.openStream(); } catch (IOException e) { throw new UncheckedIOException(e); } };
    }
    /** The path of a file or jar entry on the classpath. */
    public static Path path(URI uri) throws IOException {
        if (!uri.getScheme().equals("jar")) return Path.of(uri);
        try { return FileSystems.newFileSystem(uri, Map.of()).provider().getPath(uri); } catch (FileSystemAlreadyExistsException e) { return FileSystems.getFileSystem(uri).provider().getPath(uri); }
    }
    /** Every file under <type>/<ns>/<dir>/ whose name passes the filter, by id ns:dir/... */
    public Map<ResourceLocation, Resource> listResources(String dir, Predicate<String> filter) {
        // Returns ids mapped to resources, sorted by id text, while the game's listResources in
        // this version gives only a collection of ids.
        Map<ResourceLocation, Resource> out = new TreeMap<>();
        try {
            for (URL url : Collections.list(getClass().getClassLoader().getResources(type))) {
                Path root = path(url.toURI());
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path f : (Iterable<Path>) files::iterator) {
                        Path rel = root.relativize(f);
                        if (rel.getNameCount() < 3 || !Files.isRegularFile(f) || !filter.test(f.getFileName().toString())) continue;
                        String path = rel.subpath(1, rel.getNameCount()).toString().replace('\\', '/');
                        if (!path.startsWith(dir + "/")) continue;
                        ResourceLocation id = new ResourceLocation(rel.getName(0).toString(), path);
                        // When two classpath roots hold the same id, the later root replaces the
                        // earlier one here, while the game stacks packs in its own order.
                        out.put(id, m_142591_(id));
                    }
                }
            }
        } catch (Exception e) { throw new IllegalStateException("Couldn't list " + type + "/*/" + dir, e); }
        return out;
    }
}
