/*
 * Turns Velocity events into work for the punishment session and the sender cache: logins, joins,
 * disconnects, server connections and checks before a connection. Events already denied by another
 * handler are skipped. The broadcaster and the migrator are fetched once when the listener is
 * built. The static deny helper turns away either a login or a server connection.
 */
package welsara;

import com.velocitypowered.api.event.ResultedEvent;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.connection.DisconnectEvent;
import com.velocitypowered.api.event.connection.LoginEvent;
import com.velocitypowered.api.event.connection.PostLoginEvent;
import com.velocitypowered.api.event.player.ServerConnectedEvent;
import com.velocitypowered.api.event.player.ServerPreConnectEvent;
import com.velocitypowered.api.proxy.Player;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * Velocity: the login check (LoginEvent, through {@link PunishmentSession}), the join handling
 * ({@link PunishmentBroadcaster#broadcastPunishment}), the sender dropped on disconnect, the check of a connection
 * to a server ({@link PreConnectTask}) and the record of a player on a server. Also how a login or a server
 * connection is turned away on this host.
 */
final class VelocityLoginListener implements VelocityListener {
   @NotNull
   private final WelsaRaPlugin plugin;
   private final PunishmentBroadcaster broadcaster;
   private final DatabaseMigrator migrator;

   VelocityLoginListener(@NotNull WelsaRaPlugin plugin) {
      this.plugin = plugin;
      // getService may return null, so both modules must already exist when the listener is
      // constructed.
      this.broadcaster = plugin.getService(PunishmentBroadcaster.class);
      this.migrator = plugin.getService(DatabaseMigrator.class);
   }

   @Subscribe
   public final void onLogin(@NotNull LoginEvent event) {
      // A login another handler already refused is not checked again.
      if (!event.getResult().isAllowed()) {
         return;
      }
      Player player = event.getPlayer();
      // The session gets the event itself so it can deny it, along with the name, the UUID string,
      // the textual remote IP and this server's name from the migrator.
      this.broadcaster.loginSession.check(event, player.getUsername(), player.getUniqueId().toString(), player.getRemoteAddress().getAddress().getHostAddress(), this.migrator.getServerName());
   }

   @Subscribe
   public final void onPostLogin(@NotNull PostLoginEvent event) {
      // wrapSender gives the plugin's Sender for this player, which supplies the name, the IP and
      // the UUID string for the broadcast.
      Sender sender = this.plugin.wrapSender(event.getPlayer());
      this.broadcaster.broadcastPunishment(sender.getName(), sender.getIp(), sender.getUuidString(), null, false);
   }

   @Subscribe
   public final void onDisconnect(@NotNull DisconnectEvent event) {
      // Drops the player's Sender from the plugin when they disconnect.
      this.plugin.removeSender(event.getPlayer());
   }

   @Subscribe
   public final void onServerConnected(@NotNull ServerConnectedEvent event) {
      this.broadcaster.loginSession.onServerConnected(event.getPlayer(), event.getServer().getServerInfo().getName());
   }

   @Subscribe
   public final void onServerPreConnect(@NotNull ServerPreConnectEvent event) {
      if (event.getResult().isAllowed()) {
         // The task runs on the event's own thread, so any denial it sets is in place before the
         // event finishes.
         new PreConnectTask(this, event).run();
      }
   }

   @NotNull
   public final PunishmentBroadcaster getBroadcaster() {
      return this.broadcaster;
   }

   // A login is denied with the text; a server connection is denied and the player told, or disconnected with the
   // text when the player is on no server yet. False for any other event.
   static boolean deny(@NotNull WelsaRaPlugin plugin, @NotNull Object event, @NotNull CharSequence text) {
      if (event instanceof LoginEvent) {
         ((LoginEvent) event).setResult(ResultedEvent.ComponentResult.denied(LegacyComponentSerializer.builder().useUnusualXRepeatedCharacterHexFormat().build().deserialize(text.toString())));
         return true;
      }
      if (event instanceof ServerPreConnectEvent) {
         ServerPreConnectEvent connect = (ServerPreConnectEvent) event;
         connect.setResult(ServerPreConnectEvent.ServerResult.denied());
         Sender sender = plugin.wrapSender(connect.getPlayer());
         // A player already on a server stays connected and only sees the text. With no current
         // server there is nowhere to stay, so the player is kicked with it.
         if (connect.getPlayer().getCurrentServer().isPresent()) {
            sender.sendMessage(text.toString());
         } else {
            sender.kick(text.toString());
         }
         return true;
      }
      return false;
   }
}
