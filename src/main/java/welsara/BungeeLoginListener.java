/*
 * Ties punishment handling to proxy events in the order a player meets them: login, post-login and
 * disconnect. The login check runs on the plug-in's pool. The event object itself is handed to
 * that check along with the player's name, UUID, IP text and the migrator's server name.
 */
package welsara;

import java.net.InetSocketAddress;

import net.md_5.bungee.api.connection.PendingConnection;
import net.md_5.bungee.api.event.LoginEvent;
import net.md_5.bungee.api.event.PlayerDisconnectEvent;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.event.EventHandler;
import net.md_5.bungee.event.EventPriority;

import org.jetbrains.annotations.NotNull;

/**
 * BungeeCord: the login check (LoginEvent, held open while {@link PunishmentSession} checks in the background), the join
 * handling ({@link PunishmentBroadcaster#broadcastPunishment}) and the sender dropped on disconnect. Also how a login or
 * a server connection is turned away on this host.
 */
public final class BungeeLoginListener implements BungeeListener {
   private static final LoginCancelHandler cancelHandler = new LoginCancelHandler(null);
   @NotNull
   private final WelsaRaPlugin plugin;
   private final PunishmentBroadcaster broadcaster;
   private final DatabaseMigrator migrator;

   BungeeLoginListener(@NotNull WelsaRaPlugin plugin) {
      this.plugin = plugin;
      this.broadcaster = plugin.getService(PunishmentBroadcaster.class);
      this.migrator = plugin.getService(DatabaseMigrator.class);
   }

   @EventHandler(priority = EventPriority.LOW)
   public final void onLogin(@NotNull LoginEvent event) {
      // With priority LOW this runs before handlers at normal priority. An event that is already
      // cancelled is left alone and no intent is registered.
      if (event.isCancelled()) {
         return;
      }
      PendingConnection connection = event.getConnection();
      Plugin host = (Plugin) this.plugin;
      // The intent keeps the proxy from finishing the login until completeIntent. The finally
      // block completes it even if the check throws, so the connection never stays pending.
      event.registerIntent(host);
      this.plugin.runAsync(() -> {
         try {
            // The connection is captured before going async. Its socket address is cast to
            // InetSocketAddress, and the host address text is used as the IP.
            this.broadcaster.loginSession.check(event, connection.getName(), connection.getUniqueId().toString(), ((InetSocketAddress) connection.getSocketAddress()).getAddress().getHostAddress(), this.migrator.getServerName());
         } finally {
            event.completeIntent(host);
         }
      });
   }

   @EventHandler
   public final void onPostLogin(@NotNull PostLoginEvent event) {
      Sender sender = this.plugin.wrapSender(event.getPlayer());
      // Wrapping here also puts the player into the name-keyed sender cache.
      this.broadcaster.broadcastPunishment(sender.getName(), sender.getIp(), sender.getUuidString(), null, false);
   }

   @EventHandler
   public final void onDisconnect(@NotNull PlayerDisconnectEvent event) {
      // Drops the name-keyed cache entry so a player who rejoins gets a fresh wrapper.
      this.plugin.removeSender(event.getPlayer());
   }

   // A login gets the text as its reason; a server connection is cancelled and the player told, or kicked with the
   // text when it was the first server. False for any other event.
   static boolean deny(@NotNull WelsaRaPlugin plugin, @NotNull Object event, @NotNull CharSequence text) {
      if (event instanceof LoginEvent) {
         cancelHandler.applyCancelReason(event, text);
         ((LoginEvent) event).setCancelled(true);
         // True tells the caller the event was of a type this host can turn away.
         return true;
      }
      if (event instanceof ServerConnectEvent) {
         ServerConnectEvent connect = (ServerConnectEvent) event;
         connect.setCancelled(true);
         Sender sender = plugin.wrapSender(connect.getPlayer());
         if (connect.getPlayer().getServer() == null) {
            sender.kick(text.toString());
         } else {
            sender.sendMessage(text.toString());
         }
         return true;
      }
      return false;
   }
}
