/*
 * The declared contract only: a reading from now(), turning readings into spans, and shifting a
 * reading by milliseconds.
 */
package welsara;

// A clock counting in its own unit, with the conversions to milliseconds the callers need.
interface TimeSource {
   long now();

   long elapsedMillis(long startNanos);

   long differenceMillis(long startNanos, long endNanos);

   long elapsedNanos(long startNanos);

   long difference(long startNanos, long endNanos);

   long addMillisToNanos(long baseNanos, long millis);
}
