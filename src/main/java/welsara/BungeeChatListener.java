/*
 * Passes each uncancelled chat line or command from a proxied player to the mute handler held by
 * PunishmentCache, with the player wrapped as a Sender.
 */
package welsara;

import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.event.EventHandler;
import net.md_5.bungee.event.EventPriority;

import org.jetbrains.annotations.NotNull;

/**
 * BungeeCord: a player's chat line or command goes to the mute handler ({@link MutedChatHandler#handleChat}).
 */
public final class BungeeChatListener implements BungeeListener {
   @NotNull
   private final WelsaRaPlugin plugin;
   private final PunishmentCache cache;

   BungeeChatListener(@NotNull WelsaRaPlugin plugin) {
      this.plugin = plugin;
      this.cache = plugin.getService(PunishmentCache.class);
   }

   /**
    * LOWEST priority runs before other plugins' handlers for this event.
    */
   @EventHandler(priority = EventPriority.LOWEST)
   public final void onChat(@NotNull ChatEvent event) {
      // Skips events that are already cancelled and connections that are not players.
      if (event.isCancelled() || !(event.getSender() instanceof ProxiedPlayer)) {
         return;
      }
      this.cache.getChatHandler().handleChat(event, event.getMessage(), this.plugin.wrapSender(event.getSender()));
   }
}
