/*
 * Registers each command that CommandModule holds with the BungeeCord proxy's plugin manager when
 * the module starts. Each command is wrapped in a BungeeCommandWrapper that carries its own
 * permission and an empty string array.
 */
package welsara;

import java.util.Collection;

import net.md_5.bungee.api.plugin.Plugin;

@HostMarker(
   value = 1
)
abstract class BungeeCommandRegistrar extends CommandModule {
   @Override
   public void start() {
      super.start();
      for (CommandInfo command : (Collection<CommandInfo>)this.getCommands()) {
         this.registerCommand(new BungeeCommandWrapper(command, command.getPermission(), this.plugin, new String[0]));
      }

   }

   /**
    * The argument is cast to BungeeCommandWrapper, so only wrappers may be passed here.
    */
   public void registerCommand(CommandInfo command) {
      Plugin plugin = (Plugin)this.plugin;
      plugin.getProxy().getPluginManager().registerCommand(plugin, (BungeeCommandWrapper)command);
   }

   public BungeeCommandRegistrar(WelsaRaPlugin plugin) {
      super(plugin);
   }
}
