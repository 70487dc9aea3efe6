/*
 * A plug-in module owns the set, so the set lives and restarts with the plug-in.
 */
package welsara;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

/**
 * The entries of the name/address queue ({@link QueuedEntryFlusher}) that are being written now: taken from the queue
 * and not stored yet. The flusher holds back a queued entry that shares a field with one of them.
 */
final class ActiveEntries extends PluginModule {
   /**
    * A concurrent key set, since entries are added and removed while other threads check it;
    * getActiveEntries hands out this same set, not a copy.
    */
   private final Collection activeEntries = ConcurrentHashMap.newKeySet();

   public ActiveEntries(@NotNull WelsaRaPlugin plugin) {
      super(plugin);
   }

   // Nothing is being written when the plug-in starts.
   @Override
   public void start() {
      this.activeEntries.clear();
   }

   @NotNull
   public final Collection getActiveEntries() {
      return this.activeEntries;
   }
}
