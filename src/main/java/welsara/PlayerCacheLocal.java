/*
 * Gives every thread a new, empty PlayerCache on its first get(), through initialValue. The source
 * is only stored here.
 */
package welsara;

/**
 * Each thread's own {@link PlayerCache} of the online players.
 */
final class PlayerCacheLocal extends ThreadLocal {
   protected final OnlinePlayers source;

   PlayerCacheLocal(OnlinePlayers source) {
      super();
      this.source = source;
   }

   @Override
   protected PlayerCache initialValue() {
      return new PlayerCache();
   }
}
