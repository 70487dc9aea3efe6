/*
 * Blocks the chat lines and commands of muted players on all three host modes. handleChat looks up
 * a punishment for the sender's UUID, IP and server in PunishmentCache. It lets commands that are
 * not muted pass and hands everything else to handleBlocked. handleBlocked refuses the event in
 * the way the current mode needs, then runs MuteNoticeTask while the sender is installed as the
 * messenger's current sender.
 */
package welsara;

import com.velocitypowered.api.event.command.CommandExecuteEvent;
import com.velocitypowered.api.event.player.PlayerChatEvent;
import net.md_5.bungee.api.plugin.Cancellable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

/**
 * What happens to a chat line or command of a muted player: the host's event is refused and {@link MuteNoticeTask} tells
 * the player (and, once, the staff) about the mute. {@link PunishmentCache} owns it.
 */
final class MutedChatHandler {
   @NotNull
   private final WelsaRaPlugin plugin;

   MutedChatHandler(@NotNull WelsaRaPlugin plugin) {
      this.plugin = plugin;
   }

   // The proxies and the packet listener: the mute is looked up here for the player's server, and a command line
   // (starting with '/') is refused only when it is one of the muted commands.
   public final void handleChat(@NotNull Object event, @NotNull String text, @NotNull Sender sender) {
      PunishmentCache cache = this.plugin.getService(PunishmentCache.class);
      Punishment punishment = cache.findPunishment(sender.getUniqueId(), sender.getIp(), sender.getServerName());
      // An empty line counts as chat and is blocked; a line starting with '/' is blocked only when
      // isMutedCommand matches it, so other commands still work for a muted player.
      if (punishment == null || !text.isEmpty() && text.charAt(0) == '/' && !this.isMutedCommand(text)) {
         return;
      }
      this.handleBlocked(event, sender, text, punishment);
   }

   // The event is refused on the host; the mute message is sent from the database thread to the sender, who is
   // the sender of this thread while the task is handed over.
   public final void handleBlocked(@NotNull Object event, @NotNull Sender sender, @Nullable String text, @NotNull Punishment punishment) {
      // Mode 0 goes through the Bukkit bridge, mode 1 expects a BungeeCord Cancellable, mode 2 one
      // of the two Velocity event types; any other mode throws.
      switch (this.plugin.getMode()) {
         case 0:
            BukkitBridge.denyEventWithDefaults(BukkitBridge.INSTANCE, event, null, null, false, null, 30, null);
            break;
         case 1:
            ((Cancellable) event).setCancelled(true);
            break;
         case 2:
            // In mode 2 anything that is not a PlayerChatEvent is cast to CommandExecuteEvent, so
            // only those two event types may be passed.
            if (event instanceof PlayerChatEvent) {
               ((PlayerChatEvent) event).setResult(PlayerChatEvent.ChatResult.denied());
            } else {
               ((CommandExecuteEvent) event).setResult(CommandExecuteEvent.CommandResult.denied());
            }
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }
      // The previous sender is put back in finally, so the thread does not keep this sender after
      // the task, even when the task throws.
      ThreadLocal current = BaseTask.messenger.getCurrentSender();
      Object previous = current.get();
      current.set(sender);
      try {
         new MuteNoticeTask(this.plugin, punishment, text).run();
      } finally {
         current.set(previous);
      }
   }

   // As ChatCommandListener.onCommand: the line (its namespace before the command removed when the settings say so)
   // starts with one of the muted commands or is blacklisted.
   private boolean isMutedCommand(String line) {
      Config config = this.plugin.getService(DebugLogger.class).getConfig();
      // Text is sanitized only when containsText says so; the first space-separated word is the
      // command that is checked for a namespace.
      String message = TextHelpers.containsText(line) ? TextHelpers.sanitize(line) : line;
      String command = (String) StringsKt.split(message, new char[]{' '}, false, 0).get(0);
      int colon = command.indexOf(':');
      // A colon at index 0, or none, leaves the line as it is. Example: for '/plugin:msg hi' the
      // colon is at 7, so substring(8) gives 'msg hi' and the line becomes '/msg hi'.
      if (colon > 0 && config.stripsNamespace()) {
         message = '/' + message.substring(colon + 1);
      }
      for (Object muted : config.getMutedCommandPrefixes()) {
         // Prefixes match ignoring case, while the exact list after the loop is checked with
         // contains on the whole line.
         if (StringsKt.startsWith(message, (String) muted, true)) {
            return true;
         }
      }
      return config.getMutedCommands().contains(message);
   }
}
