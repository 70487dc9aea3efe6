package welsara;

import org.jetbrains.annotations.NotNull;

/**
 * The modules of the running host, in the order they are enabled: the settings module first, the player source and
 * the command router of the host last.
 */
final class ModuleFactory {
   private ModuleFactory() {
   }

   @NotNull
   public static PluginModule[] create(@NotNull WelsaRaPlugin plugin) {
      PluginModule playerSource;
      PluginModule router;
      switch (plugin.getMode()) {
         case 0:
            playerSource = new OnlinePlayers(plugin);
            router = new BukkitCommandRouter(plugin);
            break;
         case 1:
            playerSource = new BungeePlayerSource(plugin);
            router = new BungeeCommandRouter(plugin);
            break;
         default:
            playerSource = new VelocityPlayerSource(plugin);
            router = new VelocityCommandRouter(plugin);
            break;
      }

      return new PluginModule[]{new DebugLogger(plugin), new PunishmentBroadcaster(plugin), new DatabaseMigrator(plugin), new PunishmentCache(plugin), new QueuedEntryFlusher(plugin), new ActiveEntries(plugin), new ServerMessenger(plugin), playerSource, router};
   }
}
