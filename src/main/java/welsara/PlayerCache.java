/*
 * A plain holder of a time and a soft reference to the players, which the collector may clear when
 * memory runs short.
 */
package welsara;

import java.lang.ref.SoftReference;

/**
 * One thread's last read of the online players and when it was made.
 */
final class PlayerCache {
   protected long timestamp;
   protected SoftReference players = new SoftReference<>(null);
}
