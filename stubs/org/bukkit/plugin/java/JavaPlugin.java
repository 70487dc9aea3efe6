// Stand-in for the Bukkit API (org.bukkit.plugin.java.JavaPlugin): base of a plug-in's main class. The server sets
// its server, plugin.yml and data folder (init) before onLoad, and its enabled state around onEnable/onDisable.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private Logger logger;
    private volatile boolean enabled;

    /**
     * Bukkit's JavaPlugin checks in its constructor that it was loaded by the plug-in class
     * loader; this stub has no such check and is set up only through this method.
     */
    final void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.logger = new PrefixLogger(description.getName(), server.getLogger());
    }

    final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Server getServer() {
        return server;
    }

    @Override
    public final PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public final File getDataFolder() {
        return dataFolder;
    }

    @Override
    public final Logger getLogger() {
        return logger;
    }

    @Override
    public final String getName() {
        return description.getName();
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        return null;
    }

    // The command of this plug-in with that name, or null.
    public PluginCommand getCommand(String name) {
        // Bukkit, on a miss here, also tries the name prefixed with the lower-cased plug-in name
        // and a colon; this stub looks up only the plain name.
        PluginCommand command = server.getPluginCommand(name);
        return command != null && command.getPlugin() == this ? command : null;
    }

    // Copies a resource of the plug-in's class path into the data folder (kept if there and replace is false).
    public void saveResource(String path, boolean replace) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("The resource path cannot be empty");
        }
        path = path.replace('\\', '/');
        File target = new File(dataFolder, path);
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalArgumentException("The resource " + path + " is not in the plug-in");
            }
            if (target.exists() && !replace) {
                logger.warning("Did not save " + target + ": it already exists");
                return;
            }
            target.getParentFile().mkdirs();
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            logger.severe("Could not save " + path + " to " + target + ": " + e);
        }
    }

    // The plug-in's log: the server's, each line prefixed with the plug-in name.
    private static final class PrefixLogger extends Logger {
        private final String prefix;

        PrefixLogger(String name, Logger parent) {
            super(name, null);
            // The prefix is always the plug-in name; Bukkit's plug-in logger uses the plugin.yml
            // prefix when one is set.
            this.prefix = '[' + name + "] ";
            setParent(parent);
        }

        @Override
        public void log(LogRecord record) {
            record.setMessage(prefix + record.getMessage());
            super.log(record);
        }
    }
}
