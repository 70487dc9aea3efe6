package welsara;

final class HistorySupplier extends jF implements Supplier2 {
   protected final Database2 database;

   @Override
   public final Object get() {
      return QueryHelpers.fetch(this.database, PunishmentType2.HISTORY, null, true, 2, (Object)null);
   }

   HistorySupplier(Database2 database) {
      super(0);
      this.database = database;
   }
}
