/*
 * A proxy command built from a CommandInfo; tab completion goes back through the router's
 * tabComplete, with this command passed as the CommandInfo. In online mode the proxy's
 * permission-denied message is set from Message.noPermission; otherwise the superclass default
 * stays. The router passes the command's permission into the label parameter.
 */
package welsara;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class BungeeCommand extends BungeeCommandWrapper {
   private final WelsaRaPlugin plugin;
   private static String[] strings;

   static {
      initStrings();
   }

   public List suggest(@NotNull Sender sender, @NotNull String[] args) {
      CommandModule handler = this.plugin.getDispatcher();
      if(handler == null) {
         // Thrown with a message when no dispatcher has been installed, which happens before the
         // router's start.
         throw new NullPointerException(strings[0]);
      } else {
         // The dispatcher must be a BungeeCommandRouter, or the cast fails.
         return ((BungeeCommandRouter)handler).tabComplete((CommandInfo)this, this.getName(), sender, args);
      }
   }

   public BungeeCommand(@NotNull CommandInfo base, @NotNull WelsaRaPlugin plugin, @Nullable String label, @NotNull String[] aliases) {
      // Copies the aliases so later changes to the caller's array do not reach the command.
      super(base, label, plugin, Arrays.copyOf(aliases, aliases.length));
      this.plugin = plugin;
      if(BungeeBridge.INSTANCE.isOnlineMode()) {
         this.setPermissionMessage(Message.noPermission.toString());
      }

   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 2000419750)};
   }
}
