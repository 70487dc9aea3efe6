/*
 * Bridges Bukkit's command callback to the module's name-based dispatch, wrapping the sender for
 * the plug-in.
 */
package welsara;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

@HostModule(
        host = 0
)
abstract class BukkitCommandRegistrar extends CommandModule implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        this.executeByName(this.plugin.wrapSender(sender), command.getName(), args);
        // Always true, so Bukkit never prints the command's usage text.
        return true;
    }

    public BukkitCommandRegistrar(WelsaRaPlugin plugin) {
        super(plugin);
    }
}
