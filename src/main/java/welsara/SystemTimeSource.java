/*
 * Time source on System.nanoTime, whose values only mean something as differences from each other,
 * never as wall-clock time.
 */
package welsara;

import java.util.concurrent.TimeUnit;

class SystemTimeSource implements TimeSource {
   public SystemTimeSource() {
   }

   @Override
   public long now() {
      return System.nanoTime();
   }

   @Override
   public long elapsedMillis(long startNanos) {
      // toMillis truncates, so 1,999,999 elapsed nanoseconds give 1 millisecond.
      return TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);
   }

   @Override
   public long differenceMillis(long startNanos, long endNanos) {
      return TimeUnit.NANOSECONDS.toMillis(endNanos - startNanos);
   }

   @Override
   public long elapsedNanos(long startNanos) {
      return System.nanoTime() - startNanos;
   }

   @Override
   public long difference(long startNanos, long endNanos) {
      // Plain subtraction: a start of 100 and an end of 350 give 250 nanoseconds.
      return endNanos - startNanos;
   }

   @Override
   public long addMillisToNanos(long baseNanos, long millis) {
      // toNanos saturates at Long.MAX_VALUE for very large millisecond counts, but the addition
      // itself is unchecked.
      return baseNanos + TimeUnit.MILLISECONDS.toNanos(millis);
   }
}
