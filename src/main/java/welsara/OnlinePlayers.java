/*
 * Supplies the server's online players, both as Player arrays and wrapped as Sender arrays. On the
 * primary server thread the list is read directly. Other threads either wait for a fetch task run
 * synchronously on the server, or reuse a per-thread, soft-referenced snapshot that is younger
 * than an age the caller gives. Before any instance exists, the static initializer uses reflection
 * to choose between the array-returning and collection-returning forms of the online-players call.
 */
package welsara;

import java.lang.ref.SoftReference;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

class OnlinePlayers extends PlayerSource {
   private static final long cacheMillis = 100L;
   private static final Player[] NO_PLAYERS;
   private static Method onlinePlayersMethod;
   /**
    * True when the reflected method returns something other than a Collection, in which case
    * fetchOnlinePlayers invokes it reflectively.
    */
   private static final boolean usesArrayReturn;
   /**
    * Each thread gets its own PlayerCache, so snapshots are never shared across threads.
    */
   private final ThreadLocal threadCache = new PlayerCacheLocal(this);
   private static final Callable fetchTask;
   private static String[] strings;

   static {
      initStrings();
      NO_PLAYERS = new Player[0];
      fetchTask = new FetchPlayersTask();

      // Older servers return Player[] from the online-players method instead of a Collection.
      try {
         Method getMethod = Bukkit.class.getMethod(strings[0]);
         if (!getMethod.getReturnType().isAssignableFrom(Collection.class)) {
            onlinePlayersMethod = getMethod;
         } else {
            onlinePlayersMethod = null;
         }

         usesArrayReturn = onlinePlayersMethod != null;
      } catch (Throwable e) {
         // A failed lookup stops class initialization, leaving OnlinePlayers unusable.
         throw new RuntimeException(e);
      }
   }

   public OnlinePlayers(WelsaRaPlugin plugin) {
      super(plugin);
   }

   public static Player[] fetchOnlinePlayers() {
      try {
         if (usesArrayReturn) {
            return (Player[]) onlinePlayersMethod.invoke(null);
         }

         Collection players = Bukkit.getOnlinePlayers();
         // An empty collection returns the shared empty array. Otherwise toArray, given that
         // zero-length array, allocates a new array sized to the collection.
         if (players.isEmpty()) {
            return NO_PLAYERS;
         }

         return (Player[]) players.toArray(NO_PLAYERS);
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   @Override
   public void stop() {
   }

   public Player[] getPlayers(boolean useCache, long maxAgeMs) {
      try {
         // The primary thread reads the live list directly and bypasses the cache.
         if (BukkitBridge.INSTANCE.isOnPrimaryThread()) {
            return fetchOnlinePlayers();
         }

         if (useCache) {
            PlayerCache cache = (PlayerCache) this.threadCache.get();
            long now = System.currentTimeMillis();
            long cachedAt = cache.timestamp;
            // Example: for a snapshot cached at 1000 with maxAgeMs 100, a call at 1050 reuses it
            // and a call at 1100 fetches again. A clock that steps back (now below cachedAt) or a
            // snapshot cleared by the garbage collector also forces a new fetch.
            if (now - cachedAt < maxAgeMs && now >= cachedAt) {
               Player[] cached = (Player[]) cache.players.get();
               if (cached != null) {
                  return cached;
               }
            }

            // Passing false sends this call to the synchronous fetch below, and the 100 ms age is
            // not read on that path.
            Player[] players = this.getPlayers(false, 100L);
            cache.players.clear();
            cache.players = new SoftReference<>(players);
            cache.timestamp = now;
            return players;
         }

         try {
            // Blocks this thread until the server thread has run fetchTask.
            return (Player[]) BukkitBridge.INSTANCE.callSync(fetchTask).get();
         } catch (CancellationException e) {
            return this.fallbackOnCancel(e);
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   @Override
   public int getOnlineCount() {
      // The count accepts a snapshot up to 4 seconds old, while getOnlinePlayers below accepts one
      // at most 100 ms old.
      return this.getPlayers(true, 4000L).length;
   }

   @Override
   public Sender[] getOnlinePlayers() {
      Player[] players = this.getPlayers(true, 100L);
      int length = players.length;
      if (length == 0) {
         return Sender.EMPTY_ARRAY;
      }

      Sender[] infos = new Sender[length];
      for (int i = 0; i < length; ++i) {
         infos[i] = this.plugin.wrapSender(players[i]);
      }

      return infos;
   }

   @Override
   public void start() {
      this.plugin.registerPlayerSource(this);
   }

   private final Player[] fallbackOnCancel(CancellationException e) {
      // A cancelled fetch is logged and treated as nobody online instead of being thrown.
      this.plugin.getService(DebugLogger.class).logError(e, 0);
      return NO_PLAYERS;
   }

   private static void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1065967770)};
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
