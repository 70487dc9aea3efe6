package welsara;

import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.command.CommandExecuteEvent;
import com.velocitypowered.api.event.player.PlayerChatEvent;
import com.velocitypowered.api.proxy.Player;

import org.jetbrains.annotations.NotNull;

final class ChatCommandListener2 implements ChatListener {
   private final PunishmentCache chatService;
   private final Plugin2 playerContext;

   @Subscribe
   public final void onPlayerChat(@NotNull PlayerChatEvent event) {
      if(!event.getResult().isAllowed()) {
         return;
      }

      Player player = event.getPlayer();
      String message = event.getMessage();
      this.chatService.getDatabase().handleChat(event, message, this.playerContext.wrapSender(player));
   }

   @Subscribe
   public final void onCommandExecute(@NotNull CommandExecuteEvent event) {
      CommandSource commandSource = event.getCommandSource();
      if(event.getResult().isAllowed() && commandSource instanceof Player) {
         String command = event.getCommand();
         this.chatService.getDatabase().handleChat(event, '/' + command, this.playerContext.wrapSender(commandSource));
      }
   }

   @NotNull
   public final Plugin2 getPlayerContext() {
      return this.playerContext;
   }

   public ChatCommandListener2(@NotNull Plugin2 playerContext) {
      this.playerContext = playerContext;
      this.chatService = (PunishmentCache)this.playerContext.getService(PunishmentCache.class);
   }
}
