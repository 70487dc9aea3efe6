package welsara;

import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.event.ServerConnectedEvent;
import net.md_5.bungee.event.EventHandler;

import org.jetbrains.annotations.NotNull;

public final class ServerSwitchListener implements ServerListener {
   @NotNull
   private final QueuedEntryFlusher serverManager;
   @NotNull
   private final DebugLogger playerData;
   @NotNull
   private final PunishmentBroadcaster punishments;
   @NotNull
   private final DatabaseMigrator configService;
   @NotNull
   private final Plugin2 context;
   private static String[] strings;

   static {
      initStrings();
   }

   @NotNull
   public final QueuedEntryFlusher getServerManager() {
      return this.serverManager;
   }

   @NotNull
   public final DebugLogger getPlayerData() {
      return this.playerData;
   }

   @NotNull
   public final PunishmentBroadcaster getPunishments() {
      return this.punishments;
   }

   @NotNull
   public final DatabaseMigrator getConfigService() {
      return this.configService;
   }

   @EventHandler
   public final void onServerConnect(@NotNull ServerConnectEvent event) {
      if(event.isCancelled()) {
         return;
      }

      this.punishments.messageFormatter.onServerConnect(event, event.getPlayer(), event.getTarget().getName());
   }

   @EventHandler
   public final void onServerConnected(@NotNull ServerConnectedEvent event) {
      Server server = event.getServer();
      this.punishments.messageFormatter.onServerConnected(event.getPlayer(), server.getInfo().getName());
   }

   @NotNull
   public final Plugin2 getContext() {
      return this.context;
   }

   public ServerSwitchListener(@NotNull Plugin2 context) {
      this.context = context;
      this.serverManager = (QueuedEntryFlusher)this.context.getService(QueuedEntryFlusher.class);
      this.playerData = (DebugLogger)this.context.getService(DebugLogger.class);
      this.punishments = (PunishmentBroadcaster)this.context.getService(PunishmentBroadcaster.class);
      this.configService = (DatabaseMigrator)this.context.getService(DatabaseMigrator.class);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -45820445), StringDecoder.decode("", -1106342662),
            StringDecoder.decode("", -1971536760)};
   }
}
