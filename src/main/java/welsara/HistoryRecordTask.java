/*
 * run wraps the name, UUID and IP in a QueuedEntry, registers it with the ActiveEntries service,
 * and queues WriteAction on the database. WriteAction saves the history row and then unregisters
 * the entry on the database's thread. Because of this order, registration always comes before the
 * write and removal always after it.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;

/**
 * Records a player's name, UUID and IP in the name history: at join, from the queue of {@link QueuedEntryFlusher},
 * and for the players of what the importers import. While the database writes it, the record is among the
 * {@link ActiveEntries} active entries, so that no other record of the same player is written at the same time.
 */
final class HistoryRecordTask extends BaseTask implements Runnable {
   @Nullable
   private final String name;
   @Nullable
   private final String uuid;
   @Nullable
   private final String ip;

   @Override
   public void run() {
      QueuedEntry entry = new QueuedEntry(this.name, this.uuid, this.ip);
      Collection active = ((ActiveEntries)this.getPlugin().getService(ActiveEntries.class)).getActiveEntries();
      // The entry is added before the write is queued, so it counts as active for the whole wait
      // and the write; only WriteAction removes it.
      active.add(entry);
      this.getDatabase().runAsync(new WriteAction(entry, active));
   }

   // Writes the record, then takes it off the active entries.
   private static final class WriteAction extends Lambda implements SqlFunction {
      private final QueuedEntry entry;
      private final Collection active;

      @Override
      public Object apply(Object database) {
         try {
            EntryLookup.saveHistory$default((DatabaseSession)database, this.entry.getName(), this.entry.getUuid(), this.entry.getIp(), false, false, 24, null);
         } finally {
            // finally removes the entry even when saving throws, so a failed write does not leave
            // the player marked as active.
            this.active.remove(this.entry);
         }

         return Unit.INSTANCE;
      }

      WriteAction(QueuedEntry entry, Collection active) {
         super(1);
         this.entry = entry;
         this.active = active;
      }
   }

   public HistoryRecordTask(@NotNull WelsaRaPlugin plugin, @Nullable String name, @Nullable String uuid, @Nullable String ip) {
      super(plugin);
      this.name = name;
      this.uuid = uuid;
      this.ip = ip;
   }
}
