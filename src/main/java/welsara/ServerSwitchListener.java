/*
 * Relays proxy server-switch events to the login session held by the PunishmentBroadcaster
 * service. The constructor pulls four services from the plugin once. The two handlers pass the
 * player and a server name from the pre-connect and post-connect events to the matching
 * loginSession methods.
 */
package welsara;

import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.event.ServerConnectedEvent;
import net.md_5.bungee.event.EventHandler;

import org.jetbrains.annotations.NotNull;

public final class ServerSwitchListener implements BungeeListener {
   @NotNull
   private final QueuedEntryFlusher entryQueue;
   @NotNull
   private final DebugLogger logger;
   @NotNull
   private final PunishmentBroadcaster broadcaster;
   @NotNull
   private final DatabaseMigrator migrator;
   @NotNull
   private final WelsaRaPlugin plugin;
   private static String[] strings;

   static {
      initStrings();
   }

   @NotNull
   public final QueuedEntryFlusher getEntryQueue() {
      return this.entryQueue;
   }

   @NotNull
   public final DebugLogger getLogger() {
      return this.logger;
   }

   @NotNull
   public final PunishmentBroadcaster getBroadcaster() {
      return this.broadcaster;
   }

   @NotNull
   public final DatabaseMigrator getMigrator() {
      return this.migrator;
   }

   @EventHandler
   public final void onServerConnect(@NotNull ServerConnectEvent event) {
      // A cancelled connect attempt is never reported to the session, so only switches that can
      // still go ahead reach it.
      if(event.isCancelled()) {
         return;
      }

      // Reports the requested target's name, because the player has not yet joined that server
      // when this event fires.
      this.broadcaster.loginSession.onServerConnect(event, event.getPlayer(), event.getTarget().getName());
   }

   @EventHandler
   public final void onServerConnected(@NotNull ServerConnectedEvent event) {
      Server server = event.getServer();
      // Fires after the switch completes, so the name comes from the server actually joined rather
      // than from a requested target.
      this.broadcaster.loginSession.onServerConnected(event.getPlayer(), server.getInfo().getName());
   }

   @NotNull
   public final WelsaRaPlugin getPlugin() {
      return this.plugin;
   }

   public ServerSwitchListener(@NotNull WelsaRaPlugin plugin) {
      this.plugin = plugin;
      // Services are looked up once here and kept in final fields, so the handlers always use
      // whatever getService returned at construction.
      this.entryQueue = this.plugin.getService(QueuedEntryFlusher.class);
      this.logger = this.plugin.getService(DebugLogger.class);
      this.broadcaster = this.plugin.getService(PunishmentBroadcaster.class);
      this.migrator = this.plugin.getService(DatabaseMigrator.class);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -45820445), StringDecoder.decode("", -1106342662),
            StringDecoder.decode("", -1971536760)};
   }
}
