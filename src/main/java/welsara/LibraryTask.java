package welsara;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;
import lombok.SneakyThrows;

/**
 * Loads the main jar that LibraryLoader downloaded, together with the library jars beside it in the same
 * folder, in a class loader of their own below the plug-in's, and starts its entry class with the plug-in.
 */
final class LibraryTask implements Runnable {
    protected final JavaPlugin plugin;
    protected final File folder;
    protected final File mainFile;
    private static String[] strings;

    @Override
    @SneakyThrows
    public final void run() {
        List<URL> urls = new ArrayList<>();
        urls.add(this.mainFile.toURI().toURL());
        for (File library : this.folder.listFiles()) {
            if (!library.equals(this.mainFile)) {
                urls.add(library.toURI().toURL());
            }
        }
        URLClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), this.plugin.getClass().getClassLoader());
        Class.forName(strings[0], true, loader).getConstructor(JavaPlugin.class).newInstance(this.plugin);
    }

    LibraryTask(@NotNull JavaPlugin plugin, @NotNull File folder, @NotNull File mainFile) {
        this.plugin = plugin;
        this.folder = folder;
        this.mainFile = mainFile;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 0)};
    }

    static {
        initStrings();
    }
}
