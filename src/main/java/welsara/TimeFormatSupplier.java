package welsara;

import java.util.Date;

final class TimeFormatSupplier extends FunctionBase implements Supplier2 {
   protected final PagedListAction owner;
   protected final HistoryEntry info;

   @Override
   public final Object get() {
      PunishmentBroadcaster broadcaster = this.owner.sink.getBroadcaster();
      Date date = this.info.getDate();
      return broadcaster.formatTime(date != null ? date.getTime() : 0L, true);
   }

   TimeFormatSupplier(PagedListAction owner, HistoryEntry info) {
      super(0);
      this.owner = owner;
      this.info = info;
   }
}
