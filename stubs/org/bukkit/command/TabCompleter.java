// Stand-in for the Bukkit API (org.bukkit.command.TabCompleter): suggests the next argument of a plug-in command.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
