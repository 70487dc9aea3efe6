/*
 * Keeps one process-wide Events registry, which the running plugin installs through set() and
 * other plugins read through get(). Listeners registered on it receive broadcast and punishment
 * notifications through the nested Listener interface.
 */
package welsara.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Registration of other plugins' listeners for this plugin's events.
 */
public abstract class Events {
   @Nullable
   private static Events instance;

   // The events registry of the running plugin.
   public static Events get() {
      // Null until the plugin calls set(); callers must check.
      return instance;
   }

   public static void set(@Nullable Events events) {
      instance = events;
   }

   public abstract void register(@NotNull Listener listener);

   public abstract void unregister(@NotNull Listener listener);

   // A listener of this plugin's events.
   public interface Listener {
      // A staff broadcast was shown; permission: the permission that lets players see it, null for everyone.
      void onBroadcast(@NotNull String message, @Nullable String permission);

      // A new punishment was stored.
      void onPunishment(@NotNull welsara.Punishment punishment);
   }
}
