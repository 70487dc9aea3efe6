// Stand-in for the Bukkit API (org.bukkit.command.Command): a named command with aliases, permission, permission
// message and usage text; the command map calls execute.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {
    private final String name;
    private List<String> aliases = new ArrayList<>();
    private String permission;
    private String permissionMessage;
    private String usage = "";

    protected Command(String name) {
        this.name = name;
    }

    public abstract boolean execute(CommandSender sender, String label, String[] args);

    public String getName() {
        return name;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public void setAliases(List<String> aliases) {
        this.aliases = new ArrayList<>(aliases);
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getPermissionMessage() {
        return permissionMessage;
    }

    public void setPermissionMessage(String permissionMessage) {
        this.permissionMessage = permissionMessage;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage == null ? "" : usage;
    }

    // True if the sender may run this command; otherwise tells the sender (an empty permission message says nothing).
    public boolean testPermission(CommandSender sender) {
        // The permission is tested as one whole string here; Bukkit splits it at ';' and lets the
        // sender run the command if any one part is held.
        if (permission == null || permission.isEmpty() || sender.hasPermission(permission)) {
            return true;
        }
        if (permissionMessage == null) {
            sender.sendMessage("You do not have permission to use this command.");
        } else if (!permissionMessage.isEmpty()) {
            sender.sendMessage(permissionMessage.replace("<permission>", permission));
        }
        return false;
    }
}
