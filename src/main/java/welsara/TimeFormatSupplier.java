/*
 * Formats one history entry's date on demand, using the broadcaster of the owning command, and
 * passes true as the second argument.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.util.Date;
import kotlin.jvm.functions.Function0;

final class TimeFormatSupplier extends Lambda implements Function0 {
   protected final NameHistoryAction owner;
   protected final HistoryEntry entry;

   @Override
   public final Object invoke() {
      PunishmentBroadcaster broadcaster = this.owner.command.getBroadcaster();
      Date date = this.entry.getDate();
      // A null date becomes 0L, which is the epoch in milliseconds.
      return broadcaster.formatDate(date != null ? date.getTime() : 0L, true);
   }

   TimeFormatSupplier(NameHistoryAction owner, HistoryEntry entry) {
      super(0);
      this.owner = owner;
      this.entry = entry;
   }
}
