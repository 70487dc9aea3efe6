// Stand-in for the Bukkit API (org.bukkit.plugin.java.JavaPluginLoader): makes a plug-in's main class (plugin.yml
// `main`) by reflection and sets its server, description and data folder; switches its enabled state.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {
    private JavaPluginLoader() {
    }

    public static JavaPlugin create(Server server, PluginDescriptionFile description, File dataFolder) throws ReflectiveOperationException {
        // Loads the main class through this stub's own class loader, not through a class loader
        // for the plug-in's jar as Bukkit does.
        Class<?> type = Class.forName(description.getMain(), true, JavaPluginLoader.class.getClassLoader());
        if (!JavaPlugin.class.isAssignableFrom(type)) {
            throw new ClassCastException(description.getMain() + " does not extend JavaPlugin");
        }
        JavaPlugin plugin = type.asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        plugin.init(server, description, dataFolder);
        return plugin;
    }

    public static void setEnabled(Plugin plugin, boolean enabled) {
        ((JavaPlugin) plugin).setEnabled(enabled);
    }
}
