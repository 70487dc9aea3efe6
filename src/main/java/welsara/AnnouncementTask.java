/*
 * Runs on the main thread once scheduled: unless cancelled, it sends its message to every online
 * player whose server falls within the scope, then to the console when asked.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An announcement to the players of a server scope ({@link PunishmentBroadcaster#announce}); the last one
 * is kept so that it can be read back and replaced. A task without a message announces nothing.
 */
final class AnnouncementTask implements Runnable {
   @NotNull
   private final WelsaRaPlugin plugin;
   @Nullable
   private final CharSequence message;
   @NotNull
   private final String scope;
   private final boolean console;
   /**
    * Volatile because cancel can come from another thread than the one that later runs the task.
    */
   private volatile boolean cancelled;

   @Nullable
   public final CharSequence getMessage() {
      return this.message;
   }

   public final void schedule() {
      this.plugin.runSync(this);
   }

   public final void cancel() {
      this.cancelled = true;
   }

   @Override
   public void run() {
      if (this.cancelled || this.message == null) {
         return;
      }

      NameUtil matcher = ServerScope.Companion;
      String here = ((DatabaseMigrator)this.plugin.getService(DatabaseMigrator.class)).getServerName();
      for (Sender player : this.plugin.getOnlinePlayers()) {
         String server = player.getServerName();
         // A player whose server name is null is matched as if on this server, using the server
         // name the database module holds.
         if (matcher.matches(this.scope, server != null ? server : here)) {
            AbstractCommand.sendMessage(player, this.message);
         }
      }

      // The console gets the same text once, after the players.
      if (this.console) {
         AbstractCommand.sendMessage(this.plugin.getConsole(), this.message);
      }
   }

   public AnnouncementTask(@NotNull WelsaRaPlugin plugin, @Nullable CharSequence message, @NotNull String scope, boolean console) {
      this.plugin = plugin;
      this.message = message;
      this.scope = scope;
      this.console = console;
   }
}
