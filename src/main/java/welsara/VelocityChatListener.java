/*
 * Feeds proxy chat messages and player commands into the punishment cache's chat handler, wrapping
 * the Velocity player as a plugin Sender first.
 */
package welsara;

import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.command.CommandExecuteEvent;
import com.velocitypowered.api.event.player.PlayerChatEvent;
import com.velocitypowered.api.proxy.Player;

import org.jetbrains.annotations.NotNull;

final class VelocityChatListener implements VelocityListener {
   private final PunishmentCache cache;
   private final WelsaRaPlugin plugin;

   @Subscribe
   public final void onPlayerChat(@NotNull PlayerChatEvent event) {
      // Messages another listener has already denied are left alone and never reach the chat
      // handler.
      if(!event.getResult().isAllowed()) {
         return;
      }

      Player player = event.getPlayer();
      String message = event.getMessage();
      this.cache.getChatHandler().handleChat(event, message, this.plugin.wrapSender(player));
   }

   @Subscribe
   public final void onCommandExecute(@NotNull CommandExecuteEvent event) {
      CommandSource commandSource = event.getCommandSource();
      // Only players are passed on; commands from the console or other sources are ignored.
      if(event.getResult().isAllowed() && commandSource instanceof Player) {
         String command = event.getCommand();
         // getCommand gives the text without its slash, so the slash is added back to give the
         // handler the command as the player typed it.
         this.cache.getChatHandler().handleChat(event, '/' + command, this.plugin.wrapSender(commandSource));
      }
   }

   @NotNull
   public final WelsaRaPlugin getPlugin() {
      return this.plugin;
   }

   public VelocityChatListener(@NotNull WelsaRaPlugin plugin) {
      this.plugin = plugin;
      // The cache is looked up once, so a later replacement of the service is not seen by this
      // listener.
      this.cache = this.plugin.getService(PunishmentCache.class);
   }
}
