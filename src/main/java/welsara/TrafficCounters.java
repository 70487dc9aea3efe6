package welsara;

import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;

/**
 * The cross-server messenger's traffic ({@link ServerMessenger#getCounters()}), shown by the database info of the admin
 * command: the messages this server sent, the message rows it read from the other servers, and those it handled
 * (read but not handled yet = pending).
 */
final class TrafficCounters {
   private final AtomicLong total = new AtomicLong();
   private final AtomicLong queued = new AtomicLong();
   private final AtomicLong processed = new AtomicLong();

   @NotNull
   public final AtomicLong getTotal() {
      return this.total;
   }

   @NotNull
   public final AtomicLong getQueued() {
      return this.queued;
   }

   @NotNull
   public final AtomicLong getProcessed() {
      return this.processed;
   }
}
