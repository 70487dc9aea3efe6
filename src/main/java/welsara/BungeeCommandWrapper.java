/*
 * Registers a plug-in command with the proxy and forwards both running and tab completion to the
 * plug-in's command dispatcher, after the raw proxy sender is wrapped through the plug-in's sender
 * cache.
 */
package welsara;

import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.api.plugin.TabExecutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A command registered with the BungeeCord proxy: runs and completes through the plugin's command module. */
class BungeeCommandWrapper extends Command implements CommandInfo, TabExecutor {
   private final CommandInfo delegate;
   private final WelsaRaPlugin plugin;

   @Override
   public void execute(CommandSender sender, String[] args) {
      // Running the command passes the wrapped CommandInfo, while completion passes this wrapper
      // and its registered name.
      this.plugin.getDispatcher().execute(this.delegate, this.plugin.wrapSender(sender), args);
   }

   @Override
   public Iterable<String> onTabComplete(CommandSender sender, String[] args) {
      return this.suggest(this.plugin.wrapSender(sender), args);
   }

   @NotNull
   public List suggest(@NotNull Sender sender, @NotNull String[] args) {
      return this.plugin.getDispatcher().tabComplete(this, this.getName(), sender, args);
   }

   public BungeeCommandWrapper(@NotNull CommandInfo delegate, @Nullable String permission, @NotNull WelsaRaPlugin plugin, @NotNull String[] aliases) {
      // Copies the aliases so later changes to the caller's array do not alter the registered
      // command.
      super(delegate.getName(), permission, Arrays.copyOf(aliases, aliases.length));
      this.delegate = delegate;
      this.plugin = plugin;
   }
}
