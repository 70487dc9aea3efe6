package welsara;

final class TableSupplier extends jF implements Supplier2 {
   protected final Database2 database;

   @Override
   public final Object get() {
      return QueryHelpers.fetch(this.database, PunishmentType2.KICKS, null, false, 6, (Object)null);
   }

   TableSupplier(Database2 database) {
      super(0);
      this.database = database;
   }
}
