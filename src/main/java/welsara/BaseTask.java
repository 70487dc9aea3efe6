/*
 * Every getter looks its service up in the plug-in on each call, so a task keeps no reference to
 * the modules themselves.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base of the commands and of the admin sub-command tasks: the plugin, the modules they work with, the sender of the
 * command running on this thread, and the command output shared by all of them.
 */
abstract class BaseTask {
   /**
    * Static and shared by all commands and tasks; only its current-sender slot differs by thread,
    * and executeSafely sets and clears that slot.
    */
   public static final MessageSink messenger = new MessageSink();
   private final WelsaRaPlugin plugin;

   @NotNull
   public final WelsaRaPlugin getPlugin() {
      return this.plugin;
   }

   /** The settings and logging module. */
   @NotNull
   public final DebugLogger getDebugLogger() {
      return this.plugin.getService(DebugLogger.class);
   }

   @NotNull
   public final DatabaseMigrator getDatabase() {
      return this.plugin.getService(DatabaseMigrator.class);
   }

   @NotNull
   public final PunishmentBroadcaster getBroadcaster() {
      return this.plugin.getService(PunishmentBroadcaster.class);
   }

   @NotNull
   public final PunishmentCache getCache() {
      return this.plugin.getService(PunishmentCache.class);
   }

   /** The sender of the command running on this thread. */
   @Nullable
   public Sender getSender() {
      return messenger.getCurrentSender().get();
   }

   public static final void sendMessage(@NotNull Sender sender, @NotNull CharSequence message) {
      // Any CharSequence is sent as its toString text.
      sender.sendMessage(message.toString());
   }

   public BaseTask(@NotNull WelsaRaPlugin plugin) {
      this.plugin = plugin;
   }
}
