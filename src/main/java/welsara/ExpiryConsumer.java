/*
 * Sets the holder database's next check time to the session's current time plus a randomized
 * delay.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

final class ExpiryConsumer extends Lambda implements SqlFunction {
   protected final SyncTask holder;

   @Override
   public Object apply(Object input) {
      this.setExpiry((DatabaseSession)input);
      return Unit.INSTANCE;
   }

   /**
    * The delay lies between 21600000 and 53999999 ms, so the next check falls 6 to just under 15
    * hours ahead.
    */
   public final void setExpiry(@NotNull DatabaseSession database) {
      // next check: 6 hours plus a random part of up to 9 hours
      this.holder.getDatabase().setLastCheck(database.currentTime() + (21600000 + new RandomSource(0L, 1, null).nextInt(32400000)));
   }

   ExpiryConsumer(SyncTask holder) {
      super(1);
      this.holder = holder;
   }
}
