package welsara;

import java.util.Date;

final class DateFormatSupplier extends FunctionBase implements Supplier2 {
   protected final Date date;

   @Override
   public final Object get() {
      return ((PunishmentBroadcaster)Platform.instance.getServices().getService(PunishmentBroadcaster.class)).formatDate(this.date != null?this.date.getTime():0L, true);
   }

   DateFormatSupplier(Date date) {
      super(0);
      this.date = date;
   }
}
