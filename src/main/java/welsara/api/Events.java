package welsara.api;

import org.jetbrains.annotations.NotNull;

/**
 * Registration of other plugins' listeners for this plugin's events.
 */
public abstract class Events {

   public abstract void register(@NotNull Listener listener);

   public abstract void unregister(@NotNull Listener listener);

   // A listener of this plugin's events.
   public interface Listener {
      // A staff broadcast was shown; permission: the permission that lets players see it, null for everyone.
      void onBroadcast(@NotNull String message, @org.jetbrains.annotations.Nullable String permission);

      // A new punishment was stored.
      void onPunishment(@NotNull welsara.Punishment punishment);
   }
}
