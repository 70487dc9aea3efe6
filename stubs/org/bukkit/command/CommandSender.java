// Stand-in for the Bukkit API (org.bukkit.command.CommandSender): whoever runs a command (console, player, block).
package org.bukkit.command;

public interface CommandSender {
    String getName();

    void sendMessage(String message);

    boolean hasPermission(String permission);
}
