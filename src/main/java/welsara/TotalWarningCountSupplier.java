/*
 * Each invoke counts WARNINGS rows through the captured session with no server given and mask 6,
 * as TotalBanCountSupplier does, and returns the boxed result.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class TotalWarningCountSupplier extends Lambda implements Function0 {
   protected final DatabaseSession context;

   @Override
   public final Object invoke() {
      return EntryLookup.countEntries$default(this.context, DatabaseTable.WARNINGS, null, false, 6, null);
   }

   TotalWarningCountSupplier(DatabaseSession context) {
      super(0);
      this.context = context;
   }
}
