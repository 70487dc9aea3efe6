// Stand-in for the Bukkit API: the stand-in server's console (a ConsoleCommandSender); what it is sent goes to the
// server log, and it holds every permission.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;

final class ServerConsole implements ConsoleCommandSender {
    private final Server server;

    ServerConsole(Server server) {
        this.server = server;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public void sendMessage(String message) {
        server.getLogger().info(message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }
}
