// Stand-in for the Bukkit API (org.bukkit.command.SimpleCommandMap): the server's commands by label; every command is
// reachable as "prefix:name", and by its name and aliases while no other command took them first.
package org.bukkit.command;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SimpleCommandMap {
    private final Map<String, Command> known = new ConcurrentHashMap<>();

    public void register(String fallbackPrefix, Command command) {
        String name = command.getName().toLowerCase(Locale.ROOT);
        known.put(fallbackPrefix.toLowerCase(Locale.ROOT) + ':' + name, command);
        known.putIfAbsent(name, command);
        for (String alias : command.getAliases()) {
            known.putIfAbsent(alias.toLowerCase(Locale.ROOT), command);
        }
    }

    public Command getCommand(String label) {
        return known.get(label.toLowerCase(Locale.ROOT));
    }

    // Runs a command line ("label arg arg..."); false if no command has that label.
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" ", -1);
        Command command = getCommand(words[0]);
        if (command == null) {
            return false;
        }
        // Exceptions from execute pass through unchanged; Bukkit wraps any that is not a
        // CommandException in a CommandException.
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }
}
