/*
 * Builds a new array of every command for the plugin on each call to create. One CheckCommand
 * instance is shared with PlayerListCommand. CommandModule.start registers the commands in array
 * order, so a later duplicate name would replace an earlier one.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

/** Makes the plug-in's commands; the command router ({@link CommandModule#start()}) holds them by name. */
final class CommandFactory {
   @NotNull
   public static final CommandInfo[] create(@NotNull WelsaRaPlugin plugin) {
      CheckCommand check = new CheckCommand(plugin);
      return new CommandInfo[]{new BanListCommand(plugin), new MuteListCommand(plugin), new PunishCommand(plugin), new BanLookupCommand(plugin), new BanInfoCommand(plugin), check, new NameHistoryCommand(plugin), new MuteStatusCommand(plugin), new BroadcastCommand(plugin), new WelsaRaCommand(plugin), new PlayerHistoryCommand(plugin), new HistoryCommand(plugin), new HistoryListCommand(plugin), new ClearHistoryCommand(plugin), new PlayerListCommand(check, plugin), new PlayerInfoCommand(plugin), new BanHistoryCommand(plugin)};
   }

   private CommandFactory() {
   }
}
