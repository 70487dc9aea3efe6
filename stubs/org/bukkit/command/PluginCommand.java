// Stand-in for the Bukkit API (org.bukkit.command.PluginCommand): a command declared in a plug-in's plugin.yml; runs
// its executor (the plug-in unless set) after the permission check, and asks its tab completer for suggestions.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
    private final Plugin owner;
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, Plugin owner) {
        super(name);
        this.owner = owner;
        this.executor = owner;
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (!owner.isEnabled()) {
            // Bukkit throws a CommandException here, not an IllegalStateException.
            throw new IllegalStateException("Cannot run command " + label + ": plug-in " + owner.getName() + " is disabled");
        }
        if (!testPermission(sender)) {
            return true;
        }
        boolean done = executor.onCommand(sender, this, label, args);
        if (!done && !getUsage().isEmpty()) {
            for (String line : getUsage().replace("<command>", label).split("\n")) {
                sender.sendMessage(line);
            }
        }
        return done;
    }

    // Suggestions from the tab completer (or an executor that is one); without an answer, online player names.
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        // If the tab completer answers null, this stub goes straight to player names; Bukkit then
        // asks the executor too if it is a TabCompleter.
        TabCompleter source = completer != null ? completer : executor instanceof TabCompleter ? (TabCompleter) executor : null;
        List<String> result = source == null ? null : source.onTabComplete(sender, this, alias, args);
        if (result != null) {
            return result;
        }
        String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase();
        List<String> names = new ArrayList<>();
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (player.getName().toLowerCase().startsWith(last)) {
                names.add(player.getName());
            }
        }
        return names;
    }

    public Plugin getPlugin() {
        return owner;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor == null ? owner : executor;
    }

    public TabCompleter getTabCompleter() {
        return completer;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }
}
