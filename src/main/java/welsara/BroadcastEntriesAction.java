/*
 * Writes each entry queued in a QueuedEntryFlusher into history once a database session is passed
 * in as the single argument.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

final class BroadcastEntriesAction extends Lambda implements SqlFunction {
   protected final QueuedEntryFlusher source;

   public final void saveEntries(@NotNull DatabaseSession database) {
      // Entries are read at call time, so entries queued after construction are included; each
      // one's name, UUID and IP go to EntryLookup.saveHistory.
      Iterable entries = (Iterable)this.source.getEntries();
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         QueuedEntry entry = (QueuedEntry)iterator.next();
         EntryLookup.saveHistory$default(database, entry.getName(), entry.getUuid(), entry.getIp(), false, false, 24, (Object)null);
      }

   }

   @Override
   public Object apply(Object value) {
      // Any argument that is not a DatabaseSession fails here with ClassCastException.
      this.saveEntries((DatabaseSession)value);
      return Unit.INSTANCE;
   }

   BroadcastEntriesAction(QueuedEntryFlusher source) {
      super(1);
      this.source = source;
   }
}
