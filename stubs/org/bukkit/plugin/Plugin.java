// Stand-in for the Bukkit API (org.bukkit.plugin.Plugin): a loaded plug-in; it is also the default executor and tab
// completer of its commands.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.TabCompleter;

public interface Plugin extends CommandExecutor, TabCompleter {
    Server getServer();

    PluginDescriptionFile getDescription();

    File getDataFolder();

    Logger getLogger();

    String getName();

    boolean isEnabled();

    void onLoad();

    void onEnable();

    void onDisable();
}
