package welsara;

import kotlin.jvm.functions.Function0;

final class TotalBanCountSupplier extends FunctionBase implements Function0 {
   protected final Database2 context;

   @Override
   public final Object invoke() {
      return EntryLookup.countEntries$default(this.context, PunishmentType2.BANS, null, false, 6, null);
   }

   TotalBanCountSupplier(Database2 context) {
      super(0);
      this.context = context;
   }
}
