/*
 * Three independent counters that start at zero. The getters return the live AtomicLong objects,
 * so callers update them in place, and concurrent increments need no extra lock.
 */
package welsara;

import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;

/**
 * The cross-server messenger's traffic ({@link ServerMessenger#getCounters()}), shown by the database info of the admin
 * command: the messages this server sent, the message rows it read from the other servers, and those it handled
 * (read but not handled yet = pending).
 */
final class TrafficCounters {
   private final AtomicLong sent = new AtomicLong();
   private final AtomicLong received = new AtomicLong();
   private final AtomicLong handled = new AtomicLong();

   @NotNull
   public final AtomicLong getSent() {
      return this.sent;
   }

   @NotNull
   public final AtomicLong getReceived() {
      return this.received;
   }

   @NotNull
   public final AtomicLong getHandled() {
      return this.handled;
   }
}
