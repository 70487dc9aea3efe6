/*
 * A single shared dispatcher: both notify methods walk the registry's listeners in the order it
 * returns them and call each one on the calling thread.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import welsara.api.Events;

/**
 * Hands what happens to the public API's listeners: each staff broadcast ({@link PunishmentBroadcaster#sendMessage})
 * and each new punishment once stored ({@link PunishmentHelper#savePunishment}). It owns the API's listener registry.
 */
final class ApiEventDispatcher {
   public static final ApiEventDispatcher INSTANCE = new ApiEventDispatcher();
   @NotNull
   private final ListenerRegistry registry = new ListenerRegistry();

   @NotNull
   public final ListenerRegistry getRegistry() {
      return this.registry;
   }

   public final void notifyBroadcast(@NotNull WelsaRaPlugin plugin, @NotNull String message, @Nullable String permission) {
      // A listener that throws stops the loop, so the listeners after it are not told, and the
      // exception reaches the caller.
      for (Events.Listener listener : this.registry.getListeners()) {
         listener.onBroadcast(message, permission);
      }
   }

   public final void notifyPunishment(@NotNull WelsaRaPlugin plugin, @NotNull Punishment punishment) {
      for (Events.Listener listener : this.registry.getListeners()) {
         listener.onPunishment(punishment);
      }
   }

   /**
    * Private, so INSTANCE is the only instance.
    */
   private ApiEventDispatcher() {
   }
}
