/*
 * Each invoke counts BANS rows anew through the captured session, passing no server, the active
 * flag true and mask 2; nothing is cached between calls.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class TotalActiveBanCountSupplier extends Lambda implements Function0 {
   protected final DatabaseSession context;

   @Override
   public final Object invoke() {
      return EntryLookup.countEntries$default(this.context, DatabaseTable.BANS, null, true, 2, null);
   }

   TotalActiveBanCountSupplier(DatabaseSession context) {
      super(0);
      this.context = context;
   }
}
