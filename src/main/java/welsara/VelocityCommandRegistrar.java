/*
 * Registers each command of the module with the proxy's command manager when the module starts.
 * Each command is first wrapped in a VelocityCommandWrapper with no aliases. registerCommand casts
 * the plugin to VelocityPlugin and the command to SimpleCommand. The command is then registered
 * under its name and aliases.
 */
package welsara;

import com.velocitypowered.api.command.SimpleCommand;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * Velocity's command router base: registers commands with the proxy's command manager
 * (the counterpart of {@link BungeeCommandRegistrar}).
 */
abstract class VelocityCommandRegistrar extends CommandModule {
   @Override
   public void start() {
      // The parent's start runs before the commands are read and registered.
      super.start();
      for (CommandInfo command : (Collection<CommandInfo>)this.getCommands()) {
         this.registerCommand(new VelocityCommandWrapper(command, command.getPermission(), this.plugin, new String[0]));
      }

   }

   public void registerCommand(@NotNull CommandInfo command) {
      ((VelocityPlugin)this.plugin).getProxy().getCommandManager().register(command.getName(), (SimpleCommand)command, command.getAliases());
   }

   public VelocityCommandRegistrar(@NotNull WelsaRaPlugin plugin) {
      super(plugin);
   }
}
