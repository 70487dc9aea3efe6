/*
 * Takes up to count entries off the flusher's queue and saves each one's history through the
 * database session, stopping early once the queue is empty.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

final class QueueDrainer extends Lambda implements SqlFunction {
   protected final IntBox count;
   protected final QueuedEntryFlusher queue;

   public final void drain(@NotNull DatabaseSession database) {
      int index = 1;

      // The limit is read from the box once at the start, and a value of 0 or less processes
      // nothing. With a limit of 3 and two queued entries, two are saved and the third poll
      // returns null, ending the run.
      for(int limit = this.count.value; index <= limit; ++index) {
         QueuedEntry entry = (QueuedEntry)this.queue.getEntries().poll();
         if (entry == null) {
            return;
         }

         EntryLookup.saveHistory$default(database, entry.getName(), entry.getUuid(), entry.getIp(), false, false, 24, null);
         if (index == limit) {
            return;
         }
      }

   }

   @Override
   public Object apply(Object it) {
      this.drain((DatabaseSession)it);
      return Unit.INSTANCE;
   }

   QueueDrainer(IntBox count, QueuedEntryFlusher queue) {
      super(1);
      this.count = count;
      this.queue = queue;
   }
}
