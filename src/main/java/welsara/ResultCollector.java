/*
 * Adds up the join count, the refusal count and the total elapsed nanoseconds in separate atomics,
 * so many spawn tasks can record at once without locking. The three values are not updated
 * together, so a reader may see them from slightly different moments.
 */
package welsara;

import java.util.concurrent.atomic.AtomicLong;

/** What the simulated joins of one {@link SimulatedPlayersTask} measured, shared by its {@link PlayerSpawnTask}s. */
final class ResultCollector {
   private final AtomicLong joins = new AtomicLong();
   private final AtomicLong refused = new AtomicLong();
   private final AtomicLong nanos = new AtomicLong();

   public final void add(long elapsed, boolean wasRefused) {
      this.joins.incrementAndGet();
      this.nanos.addAndGet(elapsed);
      if (wasRefused) {
         this.refused.incrementAndGet();
      }
   }

   public final long getJoins() {
      return this.joins.get();
   }

   public final long getRefused() {
      return this.refused.get();
   }

   // The mean time of one join, in microseconds.
   public final long getAverageMicros() {
      long count = this.joins.get();
      // Integer division truncates. For example, 2 joins taking 3,500,000 ns in total give
      // 1,750,000 / 1000 = 1750 µs. Zero joins return 0 instead of dividing by zero.
      return count == 0L ? 0L : this.nanos.get() / count / 1000L;
   }
}
