/*
 * Scans the code source of the plug-in class for files under a base type's package. Each file is
 * loaded without running its initializer, and every concrete subtype is constructed with one
 * shared constructor signature. Names are sorted first, so the instances always come back in the
 * same order.
 */
package welsara;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

import org.jetbrains.annotations.NotNull;

/**
 * Finds the plug-in's own classes in the jar (or class folder) it was loaded from and creates them through
 * their constructors; a class whose host API is missing on this host is passed over.
 */
final class Reflection {
    private final WelsaRaPlugin plugin;

    /** Creates every concrete subclass of base in base's package with the constructor taking parameterTypes. */
    @NotNull
    public final <T> List<T> instantiateAll(@NotNull Class<T> base, @NotNull Class<?>[] parameterTypes, @NotNull Object[] arguments) throws IOException, ReflectiveOperationException {
        ClassLoader loader = this.plugin.getClass().getClassLoader();
        // The package becomes a path prefix, for example a.b gives a/b/, which matches both jar
        // entry names and paths built under a class folder.
        String folder = base.getPackage().getName().replace('.', '/') + '/';
        List<T> instances = new ArrayList<>();
        for (String className : this.findClassNames(new File(Registry.getJarPath(this.plugin.getClass())), folder)) {
            Class<?> type;
            try {
                // Passing false skips static initializers for classes that turn out not to be
                // subtypes. A class that is missing or fails to link is skipped instead of ending
                // the scan.
                type = Class.forName(className, false, loader);
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            // type != base leaves out the base itself. Interfaces carry the abstract modifier, so
            // they are skipped here too.
            if (type != base && base.isAssignableFrom(type) && !Modifier.isAbstract(type.getModifiers())) {
                // A subtype without the requested constructor, or one whose constructor throws,
                // ends the whole call with the reflective exception, and no list is returned.
                instances.add(base.cast(type.getConstructor(parameterTypes).newInstance(arguments)));
            }
        }
        return instances;
    }

    // Class names of the files under folder (a path like a/b/), sorted; the 6 characters of the class file suffix are cut.
    private final List<String> findClassNames(File source, String folder) throws IOException {
        List<String> names = new ArrayList<>();
        // A class folder is walked from the package folder down; any other source is read as a
        // jar.
        if (source.isDirectory()) {
            this.addClassNames(new File(source, folder), folder, names);
        } else {
            try (JarInputStream stream = new JarInputStream(new FileInputStream(source))) {
                JarEntry entry;
                while ((entry = stream.getNextJarEntry()) != null) {
                    String name = entry.getName();
                    // Only the prefix is checked, so entries in nested packages match too, and so
                    // do non-class files. Their cut names then fail to load and are skipped by
                    // instantiateAll. For a/b/C.class with folder a/b/, the result is a.b.C.
                    if (!entry.isDirectory() && name.startsWith(folder) && name.length() > folder.length() + 6) {
                        names.add(name.substring(0, name.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        // Sorting makes the result independent of jar entry order and file system listing order.
        Collections.sort(names);
        return names;
    }

    private final void addClassNames(File directory, String path, List<String> names) {
        File[] files = directory.listFiles();
        // listFiles gives null for a missing or unreadable folder, which adds no names.
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = path + file.getName();
            if (file.isDirectory()) {
                // The path grows with each folder, so classes in subpackages keep their full
                // dotted name.
                this.addClassNames(file, name + '/', names);
            } else if (name.length() > path.length() + 6) {
                names.add(name.substring(0, name.length() - 6).replace('/', '.'));
            }
        }
    }

    Reflection(@NotNull WelsaRaPlugin plugin) {
        this.plugin = plugin;
    }
}
