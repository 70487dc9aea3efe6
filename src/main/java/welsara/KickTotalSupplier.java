package welsara;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class KickTotalSupplier extends Lambda implements Function0 {
   protected final DatabaseSession database;

   @Override
   public final Object invoke() {
      return EntryLookup.countEntries$default(this.database, DatabaseTable.KICKS, null, false, 6, (Object)null);
   }

   KickTotalSupplier(DatabaseSession database) {
      super(0);
      this.database = database;
   }
}
