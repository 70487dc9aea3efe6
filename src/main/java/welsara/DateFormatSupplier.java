/*
 * Lazily formats the captured date through the platform's PunishmentBroadcaster service, looked up
 * on each call; a null date is passed as 0 milliseconds.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.util.Date;
import kotlin.jvm.functions.Function0;

final class DateFormatSupplier extends Lambda implements Function0 {
   protected final Date date;

   @Override
   public final Object invoke() {
      return ((PunishmentBroadcaster)Platform.INSTANCE.getPlugin().getService(PunishmentBroadcaster.class)).formatDate(this.date != null?this.date.getTime():0L, true);
   }

   DateFormatSupplier(Date date) {
      super(0);
      this.date = date;
   }
}
