/*
 * A deferred count of every entry in the warnings table. The countEntries default variant fills
 * the parameters selected by the mask with their defaults.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class WarningTotalSupplier extends Lambda implements Function0 {
   protected final DatabaseSession database;

   @Override
   public final Object invoke() {
      return EntryLookup.countEntries$default(this.database, DatabaseTable.WARNINGS, null, true, 2, (Object)null);
   }

   WarningTotalSupplier(DatabaseSession database) {
      super(0);
      this.database = database;
   }
}
